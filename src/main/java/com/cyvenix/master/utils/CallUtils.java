/*
 * Shows a confirmation dialog for phoning a contact, but only after the call-phone permission is
 * granted. The caller sets the name and number with setPersonInfo and then calls callPhoneDialog.
 * The permission callback leads to toCall, which builds the dialog from those stored fields, so
 * setPersonInfo must come first.
 */
package com.cyvenix.master.utils;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvenix.master.R;
import com.cyvenix.master.view.dialog.BaseNiceDialog;
import com.cyvenix.master.view.dialog.NiceDialog;
import com.cyvenix.master.view.dialog.ViewConvertListener;
import com.cyvenix.master.view.dialog.ViewHolder;

public class CallUtils {
    public static CallUtils callUtils;
    private String callName;
    private String callMobile;
    private String userImage;

    /**
     * Each call returns a new object, so the values set through the chain belong to that chain
     * alone.
     */
    public static CallUtils getInstance() {
        return new CallUtils();
    }

    private CallUtils() {
    }

    /**
     * Returns this so the caller can chain straight into callPhoneDialog.
     */
    public CallUtils setPersonInfo(String callName, String callMobile,String userImage) {
        this.callName = callName;
        this.callMobile = callMobile;
        this.userImage=userImage;
        return this;
    }

    public void callPhoneDialog(final Activity act) {
        MyPermission.requestCallPhone(act, new MyPermission.IRequestPermissionListener() {
            @Override
            public void requestPermissionResult(boolean isGranted) {
                // When permission is denied, no dialog is shown and no call is placed.
                if (isGranted) {
                    toCall(act);
                }
            }
        });
    }

    private void toCall(final Activity act) {
        // act must be a FragmentActivity, because it is cast to get the fragment manager that
        // shows the dialog.
        NiceDialog.init().setLayoutId(R.layout.dialog_call_phone).setConvertListener(new ViewConvertListener() {
            @Override
            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                holder.setText(R.id.tv_name, callName);
                holder.setText(R.id.tv_info, callMobile);
                holder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is dialled only on confirm; tv_quit just dismisses the
                        // dialog.
                        MyUtils.callPhone(act,callMobile);
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.tv_quit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        }).setMargin(20).show(((FragmentActivity) act).getSupportFragmentManager());
    }

}
