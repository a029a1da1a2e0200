/*
 * Shows short centred toasts through one shared Toast, so a new message replaces the text of the
 * current one instead of queuing another.
 */
package com.cyvenix.master.utils.statusBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cyvenix.master.MyApplication;

/**
 * Toast统一管理类
 */
public class MToastUtils {

    public static Toast mToast;

    /**
     * Toast提示,使用应用上下文,context 参数不使用
     */
    public static void showToast(Context context,String msg) {
        if (mToast == null) {
            // Created once from the application context; the centre gravity is applied only here
            // and kept by later reuse.
            mToast = Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            mToast.setText(msg);
        }

        mToast.show();
    }
}
