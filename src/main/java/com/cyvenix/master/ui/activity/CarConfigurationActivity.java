/*
 * Screen that hands BaseActivity its layout resource and does none of its own view setup, bundle
 * parameter reading, business work or click handling, since each of those overridden hooks has an
 * empty body.
 */
package com.cyvenix.master.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cyvenix.master.R;
import com.cyvenix.master.base.BaseActivity;

public class CarConfigurationActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_configuration;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initParams(Bundle bundle) {
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public boolean initMainView() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }
}
