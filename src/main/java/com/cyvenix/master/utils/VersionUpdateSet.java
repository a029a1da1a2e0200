/*
 * Starts an in-app APK update through UpdateAppUtils. toUpdate passes the download URL, title and
 * text along with a config built by setUpdate, which sets the APK name and force flag and takes
 * its save folder from getAbPath.
 */
package com.cyvenix.master.utils;

import android.os.Build;
import android.os.Environment;

import com.cyvenix.master.MyApplication;

import java.io.File;

import model.UpdateConfig;

import update.UpdateAppUtils;

public class VersionUpdateSet {


    public static void loadApk() {
    }


    /**
     * 去更新
     *
     * @param isForce
     * @param updateUrl
     * @param content   多行文本
     */
    public static void toUpdate(boolean isForce, String updateUrl, String content) {
        UpdateAppUtils
                .getInstance()
                .apkUrl(updateUrl)
                .updateTitle("示例应用经销商版")
                .updateContent(content)
                .updateConfig(setUpdate(isForce))
                .update();
    }

    /**
     * 设置更新
     *
     * @param isFroce
     * @return
     */
    private static UpdateConfig setUpdate(boolean isFroce) {
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setApkSaveName("sampleappbusiness");
        updateConfig.setApkSavePath(getAbPath());
        updateConfig.setForce(isFroce);
        updateConfig.setDebug(true);
        updateConfig.setDownloadBy(258);
        return updateConfig;
    }

    private static String getAbPath() {
        String savePath = null;
        // Above API 29, the app's own external Downloads folder is used. Older versions use the
        // external storage root plus "/Download" when storage is mounted, and otherwise the cache
        // directory plus "/Download".
        if (Build.VERSION.SDK_INT > 29) {//如果SDK版本大于29
            File downloadDir = MyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            savePath = downloadDir.toString();
        } else {
            boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                File sdDir = Environment.getExternalStorageDirectory();//获取跟目录
                savePath = sdDir.getAbsolutePath() + "/Download";
            } else {
                savePath = MyApplication.getContext().getCacheDir().getAbsolutePath() + "/Download";
            }
        }

        return savePath;
    }

}
