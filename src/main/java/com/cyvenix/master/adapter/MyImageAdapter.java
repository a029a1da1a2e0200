/*
 * Pages through image URLs in a ViewPager, one zoomable PhotoView per page. Each view is loaded by
 * Glide with a placeholder and full disk caching. Tapping a page triggers the activity's back
 * action.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvenix.master.R;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class MyImageAdapter extends PagerAdapter {

    private List<String> imageUrls;
    private Activity activity;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String s = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        Glide
                .with(activity)
                .load(s)
                .placeholder(R.drawable.img_mo_ren)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(photoView);
        container.addView(photoView);
        // A tap on any page acts like Back, which usually closes the viewer.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("aaa", "onClick: ");
                activity.onBackPressed();
            }
        });
        return photoView;
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping the old views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity comparison matches
        // them.
        return (view == object);
    }

}
