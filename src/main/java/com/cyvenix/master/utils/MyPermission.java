/*
 * Wraps AndPermission runtime permission requests for three needs: writing storage, using the
 * camera with storage read and write, and placing phone calls. Each static method builds a request
 * on the given Activity and skips any rationale by continuing the request at once. It reports the
 * outcome to the optional listener as true or false. On denial it notifies the listener first,
 * then opens the app's permission settings screen if the user has permanently denied a permission.
 */
package com.cyvenix.master.utils;

import android.Manifest;
import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;

public class MyPermission {

    public static void requestWriteExtPermission(final Activity activity, final IRequestPermissionListener listener) {
        // The method returns nothing, so the result reaches the caller only through the listener.
        AndPermission.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(true);
                    }
                })
                .onDenied(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(false);
                    }
                    // A permanently denied permission can no longer be requested through the
                    // system dialog, so sending the user to settings is the only remaining way to
                    // grant it.
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        AndPermission.permissionSetting(activity).execute();
                    }
                }).start();
    }

    /**
     * Requests three permissions as one group, so denying any single one, for example storage
     * while camera is allowed, reports false.
     */
    public static void requestCameraPermission(final Activity activity, final IRequestPermissionListener listener) {
        AndPermission.with(activity)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(true);
                    }
                })
                .onDenied(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(false);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        AndPermission.permissionSetting(activity).execute();
                    }
                }).start();
    }

    /**
     * Uses the same flow as the storage request, here for calling directly.
     */
    public static void requestCallPhone(final Activity activity, final IRequestPermissionListener listener) {
        AndPermission.with(activity)
                .permission(Manifest.permission.CALL_PHONE)
                .rationale((context, data, executor) -> executor.execute())
                .onGranted(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(true);
                    }
                })
                .onDenied(permissions -> {
                    if(listener != null){
                        listener.requestPermissionResult(false);
                    }
                    if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                        AndPermission.permissionSetting(activity).execute();
                    }
                }).start();
    }






    /**
     * Callers may pass null for this listener, because every callback checks for null before using
     * it.
     */
    public interface IRequestPermissionListener {
        /**
         * @param result true 权限已授予
         */
        void requestPermissionResult(boolean result);
    }

}
