/*
 * Account deletion notice: a bundled HTML page from the app assets is shown in a WebView with
 * JavaScript enabled. The confirm button only closes the screen; nothing is sent or changed here.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;

/**
 * 账号注销界面
 */
public class UnRegistAccountActivity extends BaseActivity {

    private WebView webView;

    public static void lunchActivity(Activity context){
        context.startActivity(new Intent(context, UnRegistAccountActivity.class));
    }

    @Override
    public int getLayoutId() {
        setDarkThmeWhiteStatus();
        return R.layout.activity_un_regist_account;
    }

    @Override
    public void initView() {

        normalTitleView.setTitle("账号注销");
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on so that scripts in the loaded asset page can run.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/tips.html");

        findViewById(R.id.tv_sure).setOnClickListener(this::onClick);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            // Confirming only finishes the activity, which returns the user to the previous
            // screen.
            case R.id.tv_sure:

                finish();
                break;
        }
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void initParams(Bundle parms) {

    }
}
