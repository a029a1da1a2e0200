/*
 * Keeps at most one app-wide loading dialog in a static field. createLoadingDialog shows a
 * centered GIF spinner with a message, and closeDialog dismisses it and clears the field. A new
 * request from the same activity while one is showing is ignored, and a request from another
 * context replaces the showing one.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvenix.master.R;
import com.cyvenix.master.utils.glide.GlideApp;

public class LoadDialogUtils {
    /**
     * Shared across calls; it is set to null on close and on back-key cancel so the next create
     * starts fresh.
     */
    private static Dialog loadingDialog;

    public static void createLoadingDialog(Context context, String msg) {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                // Compares the Activity behind the showing dialog's context with the caller by
                // their toString forms.
                String tag = scanForActivity(loadingDialog.getContext()).toString();
                if (context != null && context.toString().equals(tag)) {
                    return;
                } else {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        }
        // A stored dialog that is no longer showing is simply replaced here without a dismiss.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_loading1, null);
        LinearLayout layout  = v.findViewById(R.id.dialog_loading_view);// 加载布局
        TextView tipTextView = v.findViewById(R.id.tipTextView);// 提示文字
        ImageView imageView = v.findViewById(R.id.iv_image_loading);
        GlideApp.with(context).asGif().load(R.drawable.loadding_gif).into(imageView);
        tipTextView.setText(msg);
        loadingDialog = new Dialog(context, R.style.myDialogStyle);
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(false); // 不可以用"点击屏幕"取消
        loadingDialog.setOnCancelListener(dialog -> loadingDialog = null); // 返回键取消后不再持有
        // Width and height are set to wrap content so the centered dialog sizes to the spinner and
        // text.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        loadingDialog.show();
    }

    public static void closeDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Unwraps ContextWrapper layers recursively until it finds an Activity, and returns null if
     * the chain ends without one.
     */
    private static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

}
