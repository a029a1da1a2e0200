/*
 * Shows a swipeable guide of three remote banner images in a ViewPager2. Tapping the next button
 * opens MainActivity and closes the guide. The class extends AppCompatActivity directly instead of
 * BaseActivity, so it sets its own content view in onCreate.
 */
package com.cyvenix.master.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.GuideVp2Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导界面
 */
public class GuideActivity extends AppCompatActivity {
    public static void lunchActivity(Activity activity) {
        Intent intent = new Intent(activity, GuideActivity.class);
        activity.startActivity(intent);
    }

    private ViewPager2 viewPager2;
    private TextView tv_to_next;
    /**
     * Banner items passed to GuideVp2Adapter, filled with three image URLs in initBanner.
     */
    private List<Object> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        setViews();
    }

    /**
     * 初始化
     */
    private void setViews() {
        viewPager2 = findViewById(R.id.viewPager2);
        tv_to_next = findViewById(R.id.tv_to_next);
        initBanner();
        tv_to_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toStartNext();
            }
        });
    }

    private void initBanner(){
        list.add("https://image14.m1905.cn/uploadfile/2018/0907/thumb_1_1380_460_20180907013518839623.jpg");
        list.add("https://image14.m1905.cn/uploadfile/2018/0906/thumb_1_1380_460_20180906040153529630.jpg");
        list.add("https://image13.m1905.cn/uploadfile/2018/0907/thumb_1_1380_460_20180907114844929630.jpg");
        GuideVp2Adapter vp2Adapter = new GuideVp2Adapter(this, list);
        viewPager2.setAdapter(vp2Adapter);
        // A limit of 3 matches the three pages, so every page stays created while the user swipes.
        viewPager2.setOffscreenPageLimit(3);
    }

    private void toStartNext(){
        MainActivity.lunchActivity(this);
        // Finishing removes the guide from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}
