// Stand-in for UpdateAppUtils' update.UpdateAppUtils (teprinciple, not served): no downloader, update() opens the apk URL.
package update;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();

    private String apkUrl;
    private String updateTitle;
    private String updateContent;
    private UpdateConfig updateConfig = new UpdateConfig();

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    // 交给浏览器下载
    public void update() {
        // Title, content and config are ignored and no dialog appears, whereas the library shows
        // an update dialog and handles the download itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        currentApplication().startActivity(intent);
    }

    // app 没有调用 init(context)，从 ActivityThread 取当前 Application
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
