// Stand-in for AndroidPicker's cn.addapp.pickers.util.MarketAppUtils (not served): only the member this app calls.
package cn.addapp.pickers.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketAppUtils {

    // 打开应用市场中本应用的详情页
    public static void startMarketToUpdate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
