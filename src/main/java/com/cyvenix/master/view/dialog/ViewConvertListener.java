/*
 * Abstract binding callback that NiceDialog stores and saves into a Bundle. It writes no data to
 * the Parcel, and CREATOR rebuilds it as an anonymous subclass whose convertView does nothing.
 * After a restore, the dialog's layout is therefore inflated without the original binding.
 */
package com.cyvenix.master.view.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹窗布局的数据绑定;Parcelable 以便弹窗重建时保存
 */
public abstract class ViewConvertListener implements Parcelable {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel source) {
            return new ViewConvertListener(source) {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };
}
