/*
 * Feeds a list of image sources to a `RecyclerView`-backed pager, one full item per entry. Every
 * entry is handed unchanged to Glide, so it may be any model Glide accepts.
 */
package com.cyvenix.master.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvenix.master.R;

import java.util.List;

public class GuideVp2Adapter extends RecyclerView.Adapter<GuideVp2Adapter.CardViewHolder> {
    private List<Object> images;
    private Context mContext;

    /**
     * The context is kept for inflating rows and for Glide, so it must outlive the adapter's use.
     */
    public GuideVp2Adapter(Context mContext, List<Object> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but `false` applies the parent's layout params while letting
        // the `RecyclerView` attach the view itself.
        return new CardViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Glide loads asynchronously into the reused `ImageView`. Binding a new position to the
        // same view replaces the pending request.
        Glide.with(mContext).load(images.get(position)).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the pager shows no pages instead of failing.
        return images == null ? 0 : images.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;


        public CardViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);

        }
    }
}
