/*
 * Hosts a web page in an AgentWeb view and bridges it to native features through a JsToAndroid
 * object registered under the name "android". Page requests arrive in onJsToHandle and are
 * answered by showing toasts, opening other screens, picking and uploading images or closing the
 * page. Data for the page is kept in jsNeedBean and pushed back by toJs as JSON to the page's
 * receiverAppData function. Results from launched screens return through onActivityResult and
 * upload results through the IWebView callbacks, both ending in toJs. The loading dialog opened at
 * page start or upload is closed by onPageFinished, onImageCommitResult or onError.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;
import com.cyvenix.master.base.NormalTitleView;
import com.cyvenix.master.bean.JsNeedBean;
import com.cyvenix.master.utils.CallUtils;
import com.cyvenix.master.utils.LoadDialogUtils;
import com.cyvenix.master.utils.MLogUtils;
import com.cyvenix.master.utils.SharedPreferencesUtil;
import com.cyvenix.master.utils.js.JS_HANDLE;
import com.cyvenix.master.utils.js.JsToAndroid;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.StringUrl;
import com.cyvenix.master.utils.mvc.view.IWebView;
import com.cyvenix.master.utils.picture.PictureUtils;
import com.cyvenix.master.utils.statusBar.MToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WebActivity extends BaseActivity implements JsToAndroid.IRequestListener, IWebView {
    /**
     * Started for a result with request code 10021; the caller gets result code 10022 when the
     * page reports commitSuccess.
     */
    public static void lunchActivity(Activity activity, String link, String title, JsNeedBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("linkUrl", link);
        bundle.putString("title", title);
        bundle.putSerializable("jsNeedBean", bean);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 10021);
    }


    private AgentWeb mAgentWeb;
    private String linkUrl;
    private JsNeedBean jsNeedBean;
    /**
     * Records which kind of image pick is pending so onActivityResult knows how to route the
     * result; "4" is the only value set and handled.
     */
    private String typePic;
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    };

    private LinearLayout mLinearLayout;
    private String title;
    private WebViewClient webViewClient = new WebViewClient() {
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // 证书错误时不继续加载
            handler.cancel();
            super.onReceivedSslError(view, handler, error);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Closes the loading dialog 300 ms after the page finishes rather than at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoadDialogUtils.closeDialog();
                }
            }, 300);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            Log.e("onReceivedError", "onReceivedError:" + error.getDescription() + " url:" + request.getUrl());
            super.onReceivedError(view, request, error);
        }


        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            MLogUtils.i("shouldOverrideKeyEvent" + event.toString());
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            MLogUtils.i("shouldOverrideUrlLoading" + url);
            MLogUtils.i(url);
            // 只有本站页面在带 JS 桥的页面里打开，其他网站交给系统浏览器
            if (url.startsWith(StringUrl.host + "/")) {
                view.loadUrl(url);
                return true;
            }
            if (url.startsWith("http://") || url.startsWith("https://")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }
            // Returning false for other schemes lets the WebView handle them itself.
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            MLogUtils.i("shouldInterceptRequest" + request.getUrl());
            String url = request.getUrl().toString();
            // Non-http(s) requests return null, which tells the WebView to load them without a
            // substituted response.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return super.shouldInterceptRequest(view, request);
            } else {
                return null;
            }
        }

    };
    private MyQuestController myQuestController;

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_web;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void initView() {
        myQuestController = new MyQuestController(this);
        mLinearLayout = findViewById(R.id.mLinearLayout);
        // An empty or missing title hides the title bar; otherwise its back button steps back in
        // page history first and only finishes when there is no earlier page.
        if (TextUtils.isEmpty(title)) {
            normalTitleView.setVisibility(View.GONE);
        } else {
            normalTitleView.setTitle(title == null ? "" : title);
            normalTitleView.setBackListener(new NormalTitleView.IBackListener() {
                @Override
                public void onBack(View v) {
                    if (!mAgentWeb.back()) {
                        MLogUtils.i("onBackPressed");
                        finish();
                    }

                }
            });
        }

    }

    @Override
    public void initParams(Bundle bundle) {
        linkUrl = bundle.getString("linkUrl");
        title = bundle.getString("title");
        jsNeedBean = (JsNeedBean) bundle.getSerializable("jsNeedBean");

    }

    @Override
    public void doBusiness() {
        init();
    }

    private void init() {
        MLogUtils.i(linkUrl);
        // Builds the web view inside mLinearLayout at full size (-1 is MATCH_PARENT) and starts
        // loading linkUrl; the loading dialog opened next is closed by onPageFinished.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .createAgentWeb().ready()
                .go(linkUrl);
        LoadDialogUtils.createLoadingDialog(this, "加载中...");
        // Exposes the bridge to page scripts as window.android, with this activity as its
        // IRequestListener.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new JsToAndroid(this));
    }

    private void toJs() {
        // Does nothing when there is no data; otherwise the whole bean is serialized with Gson and
        // passed as the single argument to receiverAppData.
        if (jsNeedBean != null) {
            Gson gson = new Gson();
            String s = gson.toJson(jsNeedBean);
            MLogUtils.i("toJsMessage==" + s);
            mAgentWeb.getJsAccessEntrace().quickCallJs("receiverAppData", s);
        }
    }

    @Override
    public void onJsToHandle(JS_HANDLE js_handle, Object object) {
        switch (js_handle) {
            // Sends the page the data it was launched with, or the latest data set by a result or
            // upload.
            case toGetAppInfo:
                toJs();
                break;
            case toShowMessage:
                MToastUtils.showToast(null, (String) object);
                break;
            case loginInfoError:
                // An invalid login clears both the saved token and the in-memory token before
                // opening the login screen; this page is not finished.
                SharedPreferencesUtil.saveData(this, "token", "");
                MyApplication.platformToken = "";
                LoginActivity.lunchActivity(this);
                break;
            case toSelectImages:
                // The page may pass the maximum image count as a string, e.g. "3"; an empty or
                // null value keeps the default of 1, and a non-numeric one makes parseInt throw
                // NumberFormatException.
                int size = 1;
                if (!TextUtils.isEmpty((CharSequence) object)) {
                    size = Integer.parseInt((String) object);
                }
                typePic = "4";
                PictureUtils.selectImageMany(this, size);
                break;
            case commitSuccess:
                if (!TextUtils.isEmpty((CharSequence) object)) {
                    MToastUtils.showToast(null, (String) object);
                }
                // Result code 10022 tells the opener that the page submitted successfully.
                setResult(10022);
                finish();
                break;
            case taskToOther:
                // The page sends a map with roleId, storeId and instanceNodeId strings; missing
                // keys come through as null.
                Map map = (Map) object;
                String roles = (String) map.get("roleId");
                String storeId = (String) map.get("storeId");
                String instanceNodeId = (String) map.get("instanceNodeId");
                PersonSelectListActivity.lunchToOtherActivity(this, instanceNodeId, storeId, roles);
                break;
            case toCallPhone:
                // Expects a map with name and mobile, which are handed to CallUtils and shown
                // through callPhoneDialog.
                Map<String, String> callPhoneMap = (Map) object;
                String name = callPhoneMap.get("name");
                String mobile = callPhoneMap.get("mobile");
                CallUtils.getInstance().setPersonInfo(name, mobile, "").callPhoneDialog(this);
                break;
            case toCloseWebByJs:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears history, SSL choices, find matches and cache before AgentWeb's own teardown.
        mAgentWeb.getWebCreator().getWebView().clearHistory();

        mAgentWeb.getWebCreator().getWebView().clearSslPreferences();
        mAgentWeb.getWebCreator().getWebView().clearMatches();
        mAgentWeb.getWebCreator().getWebView().clearCache(true);
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MLogUtils.i("backUrl:" + mAgentWeb.getWebCreator().getWebView().getUrl());
            // Back is consumed in every case: it goes back in page history or finishes the
            // activity, while other keys go to AgentWeb first and reach the default handler only
            // if AgentWeb declines them.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
               return  handleBack();
            } else {
                if (mAgentWeb.handleKeyEvent(keyCode, event)) {
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true in every case so the key event is treated as handled.
     */
    private boolean handleBack() {
        if (!mAgentWeb.back()) {
            MLogUtils.i("onBackPressed");
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two launched screens return data for the page: 10010/10011 delivers it under "needBean"
        // and 10086/10087 under "location"; either one replaces jsNeedBean and is pushed to the
        // page at once.
        if (requestCode == 10010 && resultCode == 10011) {
            Bundle extras = data.getExtras();
            jsNeedBean = (JsNeedBean) extras.getSerializable("needBean");
            toJs();
        }
        if (requestCode == 10086 && resultCode == 10087) {
            Bundle extras = data.getExtras();
            jsNeedBean = (JsNeedBean) extras.getSerializable("location");
            toJs();
        }
        // A successful image pick starts an upload; the dialog opened here is closed by
        // onImageCommitResult or onError.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LoadDialogUtils.createLoadingDialog(this, "加载中...");
            switch (typePic) {
                case "4":
                    toCommitNormalImage(selectList);
                    break;
            }
        }
    }

    private void toCommitNormalImage(List<LocalMedia> selectList) {
        List<String> list = new ArrayList<>();
        if (selectList == null || selectList.size() == 0) {
        } else {
            for (LocalMedia localMedia : selectList) {
                String path;
                // Uses the compressed file when the picker compressed it, otherwise the cropped
                // path.
                if (localMedia.isCompressed()) {
                    path = localMedia.getCompressPath();
                } else {
                    path = localMedia.getCutPath();
                }
                list.add(path);
            }
            // All paths go in one request, and the uploaded results come back in
            // onImageCommitResult.
            myQuestController.toCommitManyImage(list);
        }

    }

    @Override
    public void onImageCommitResult(List<String> result) {
        if (result == null) {
            return;
        }
        LoadDialogUtils.closeDialog();
        // The results replace any earlier jsNeedBean with type "1" and the image list, and are
        // then sent to the page.
        jsNeedBean = new JsNeedBean();
        jsNeedBean.setType("1");
        jsNeedBean.setImages(result);
        toJs();
    }

    @Override
    public void onError(int what, String errorMsg) {
        // A failed request only closes the loading dialog; the page is not told.
        LoadDialogUtils.closeDialog();
    }
}
