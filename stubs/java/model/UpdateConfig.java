// Stand-in for UpdateAppUtils' model.UpdateConfig (teprinciple, not served): only the members this app calls.
package model;

/**
 * Values are only stored and nothing here reads them, unlike the library.
 */
public class UpdateConfig {
    private String apkSaveName;
    private String apkSavePath;
    private boolean force;
    private boolean debug;
    private int downloadBy;

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }

    public void setApkSavePath(String apkSavePath) {
        this.apkSavePath = apkSavePath;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    // 258 = 浏览器下载；这里只有浏览器一种方式
    public void setDownloadBy(int downloadBy) {
        this.downloadBy = downloadBy;
    }
}
