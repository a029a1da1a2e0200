/*
 * Base for DialogFragment popups whose layout and view binding come from subclasses. onCreateView
 * inflates the subclass layout and hands a ViewHolder to convertView. onStart then sizes and
 * places the window from margin, showBottom and outCancel. These settings and the layout id are
 * saved in onSaveInstanceState and read back in onCreate, so a rebuilt dialog keeps them. The
 * setters return this for chaining and must run before show to affect the first display.
 */
package com.cyvenix.master.view.dialog;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cyvenix.master.R;

/**
 * 弹窗基类(DialogFragment)
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String BOTTOM = "show_bottom";
    private static final String CANCEL = "out_cancel";
    private static final String LAYOUT = "layout_id";

    /**
     * Stored in dp and converted to pixels in initParams; the same margin is taken from both
     * sides.
     */
    private int margin;//左右边距 dp
    private boolean showBottom;//是否底部显示
    private boolean outCancel = true;//是否点击外部取消
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseNiceDialogStyle);
        //恢复保存的数据
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            outCancel = savedInstanceState.getBoolean(CANCEL);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored here so onSaveInstanceState can save it.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the size and position are applied again when the dialog comes
        // back to the foreground.
        initParams();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putBoolean(CANCEL, outCancel);
        outState.putInt(LAYOUT, layoutId);
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        // A null window skips sizing, but cancelability is still set below.
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
                window.setWindowAnimations(R.style.BaseNiceDialogBottomAnim);
            }
            // 宽度 = 屏幕宽度 - 左右边距
            int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin, getResources().getDisplayMetrics());
            // Example: a 15dp margin at density 3 gives 45px, so a 1080px-wide screen yields a
            // 990px dialog; a margin of 0 fills the screen width.
            lp.width = getResources().getDisplayMetrics().widthPixels - 2 * marginPx;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        // false stops both back presses and outside taps from closing the dialog.
        setCancelable(outCancel);
    }

    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // The current time in milliseconds becomes the fragment tag, so two dialogs shown in the
        // same millisecond share a tag. commitAllowingStateLoss does not throw after the host's
        // state is saved, but such a commit may be lost on restore.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        return this;
    }
}
