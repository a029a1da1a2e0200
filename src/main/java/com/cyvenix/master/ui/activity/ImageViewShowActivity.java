/*
 * Full-screen image pager. lunchActivity copies the URL list into an ArrayList extra together with
 * a start position, initParams reads both back, and initView hands the URLs to MyImageAdapter and
 * jumps to that position.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.MyImageAdapter;
import com.cyvenix.master.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看，点击图片返回
 */
public class ImageViewShowActivity extends BaseActivity {

    private List<String> urls;
    private int position;

    public static void lunchActivity(Activity context, List<String> urls, int position) {
        Bundle bundle = new Bundle();
        // The copy is needed because the Bundle stores only an ArrayList of strings, and this lets
        // callers pass any List implementation.
        bundle.putStringArrayList("images", new ArrayList<>(urls));
        bundle.putInt("position", position);

        Intent intent = new Intent(context, ImageViewShowActivity.class);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_view_show;
    }

    @Override
    public void initView() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyImageAdapter(urls, this));
        // ViewPager clamps a position outside the list range to the nearest valid page instead of
        // rejecting it.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void initParams(Bundle parms) {
        urls = parms.getStringArrayList("images");
        position = parms.getInt("position");
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean initMainView() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
