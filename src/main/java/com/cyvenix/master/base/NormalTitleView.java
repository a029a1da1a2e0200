/*
 * Title bar view that inflates its own layout into itself, with a white background and a 44dp
 * minimum height. A listener given to setBackListener takes over the back icon's click; otherwise
 * the hosting Activity, found by unwrapping the context, is finished. setRightText sets the
 * right-hand text, its click listener and makes it visible, and setTvRightVisiable switches it
 * between visible and gone.
 */
package com.cyvenix.master.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvenix.master.R;

/**
 * 通用标题栏:返回 + 标题 + 右侧文字
 */
public class NormalTitleView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvRight;
    private IBackListener backListener;

    public NormalTitleView(Context context) {
        this(context, null);
    }

    public NormalTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.base_title_view, this, true);
        setBackgroundColor(Color.WHITE);
        // Converts 44 dp to pixels for the current screen density, for example 132 px at density
        // 3.0.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics()));
        tvTitle = findViewById(R.id.base_tv_title);
        tvRight = findViewById(R.id.tv_right);
        // backListener is read at click time, so setBackListener takes effect whenever it is
        // called after construction.
        findViewById(R.id.base_iv_back).setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBack(v);
            } else {
                // 默认关闭当前页面
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text, OnClickListener listener) {
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightText(String text, int color, int textSizeSp, OnClickListener listener) {
        // color is a color resource id, not a color value, because it is resolved through
        // ContextCompat.getColor. textSizeSp is applied in sp units.
        tvRight.setTextColor(ContextCompat.getColor(getContext(), color));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        setRightText(text, listener);
    }

    public void setTvRightVisiable(boolean visiable) {
        tvRight.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setBackListener(IBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * Walks the ContextWrapper chain because the view's context can be a wrapper, such as a theme
     * wrapper, around the Activity. It returns null when the chain ends without an Activity, and
     * then the back click does nothing.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface IBackListener {
        void onBack(View v);
    }
}
