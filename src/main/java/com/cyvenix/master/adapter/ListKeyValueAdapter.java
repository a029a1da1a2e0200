/*
 * Shows a mixed list of key/value rows whose layout is chosen by each bean's item type, and
 * handles taps on them. A row can be a plain label, an image strip, a collapsible price breakdown,
 * or a row with a transfer button. The image strip's row is kept in ImageItem, so the picker
 * result can be pushed back in through setImageSelectImage and read out with getSelectImage.
 * Collapsible rows flip their own open flag on tap. The transfer button opens the person picker
 * with the ids from setToOtherId. Click handlers cast mContext to Activity, so the adapter must be
 * built with an Activity context.
 */
package com.cyvenix.master.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.HistoryType;
import com.cyvenix.master.bean.ListKeyValueBean;
import com.cyvenix.master.ui.activity.ImageViewShowActivity;
import com.cyvenix.master.ui.activity.PersonSelectListActivity;
import com.cyvenix.master.utils.picture.PictureUtils;

import java.util.ArrayList;
import java.util.List;

public class ListKeyValueAdapter extends BaseMultiItemQuickAdapter<ListKeyValueBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * When true, the image strip is editable: it gets a leading add slot, and tapping that slot
     * opens the picker. When false, tapping an image opens the full-screen viewer.
     */
    private boolean isHandlePic;

    /**
     * Reassigned every time an image row is bound in convert, so if the list has several image
     * rows the last one bound wins. setImageSelectImage and getSelectImage rely on an image row
     * having been bound first, and so does the click handler.
     */
    private ListKeyValueBean ImageItem;
    private boolean isBossShow;

    private String instanceNodeId;
    private String customerId;
    private String storeId;

    private String foreignId;

    /**
     * These ids are passed unchanged to the transfer screen opened from a type 7 row, so set them
     * before that button can be tapped.
     */
    public void setToOtherId(String instanceNodeId, String customerId, String storeId) {
        this.instanceNodeId = instanceNodeId;
        this.customerId = customerId;
        this.storeId = storeId;
    }

    /**
     * Types 6 and 8 share one layout; case 8 hides the third and fourth price rows that case 6
     * shows.
     */
    public ListKeyValueAdapter(List<ListKeyValueBean> data) {
        super(data);
        addItemType(1, R.layout.item_list_key_value_1);
        addItemType(2, R.layout.item_list_key_value_2);
        addItemType(3, R.layout.item_list_key_value_3);
        addItemType(4, R.layout.item_list_key_value_4);
        addItemType(5, R.layout.item_list_key_value_5);
        addItemType(6, R.layout.item_list_key_value_6);
        addItemType(8, R.layout.item_list_key_value_6);

        addItemType(7, R.layout.item_list_key_value_7);
        setOnItemChildClickListener(this::onItemChildClick);
    }

    public void setBossShow(boolean isBossShow) {
        this.isBossShow = isBossShow;
    }

    public void setHandlePic(boolean handlePic) {
        isHandlePic = handlePic;
    }

    public ListKeyValueAdapter setForeignId(String foreignId) {
        this.foreignId = foreignId;
        return this;
    }

    /**
     * Appends the picked paths to the bound image row, then rebinds all rows, which rebuilds the
     * strip with the new images. A null list changes nothing.
     */
    public void setImageSelectImage(List<String> imageList) {
        if (imageList == null) return;
        if (ImageItem.getImages() == null) {
            ImageItem.setImages(new ArrayList<>());
        }
        ImageItem.getImages().addAll(imageList);
        notifyDataSetChanged();
    }

    public List<String> getSelectImage() {
        return ImageItem.getImages();
    }

    @Override
    protected void convert(BaseViewHolder helper, ListKeyValueBean item) {
        // Type 1 has a static layout and binds no data.
        switch (helper.getItemViewType()) {
            case 1:
                break;
            case 2://key value
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                break;
            case 3://key value  des
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                helper.setText(R.id.tv_des, item.getDes());
                helper.setVisible(R.id.iv_right, false);
                break;
            case 4://key value
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                break;
            case 5://image
                ImageItem = item;
                helper.setText(R.id.tv_key, item.getKey());
                RecyclerView imageRecyclerView = helper.getView(R.id.rv_image);
                imageRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                List<String> images = new ArrayList<>();

                // leading empty entry is the "add image" slot
                if (isHandlePic && (item.getImages() == null || item.getImages().size() < 5)) {
                    images.add("");
                }
                if (item.getImages() != null) {
                    images.addAll(item.getImages());
                }
                // A fresh inner adapter is made on each bind, so click positions index this
                // combined list, add slot included.
                ImageViewAdapter adapter = new ImageViewAdapter(images);
                adapter.setOnItemClickListener(new MyAdapterItemClickListener());
                imageRecyclerView.setAdapter(adapter);

                break;
            case 8:
                ImageView imageView = helper.getView(R.id.iv_right);
                // The arrow sits at 0 degrees when open and 180 when collapsed; setGone shows
                // ll_content only while the row is open.
                imageView.setRotation(item.isOpen() ? 0 : 180);

                helper.setGone(R.id.ll_content, item.isOpen());
                helper.addOnClickListener(R.id.ll_item);

                helper.setText(R.id.tv_des, "GPS租金、牌照费");
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());

                helper.setText(R.id.tv_one, "GPS租金");
                helper.setText(R.id.tv_two, "牌照费");

                helper.setText(R.id.tv_gouzhishui, item.getPrice1());
                helper.setText(R.id.tv_jqx, item.getPrice2());

                // Only two prices apply to this type, so the shared layout's third and fourth rows
                // are hidden.
                helper.setGone(R.id.ll_three, false);
                helper.setGone(R.id.ll_four, false);
                break;
            case 6:
                ImageView imageView1 = helper.getView(R.id.iv_right);
                imageView1.setRotation(item.isOpen() ? 0 : 180);

                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                helper.setText(R.id.tv_des, "购置税、交强险等");
                helper.setGone(R.id.ll_content, item.isOpen());

                helper.addOnClickListener(R.id.ll_item);

                helper.setText(R.id.tv_one, "购置税");
                helper.setText(R.id.tv_two, "交强险");
                helper.setText(R.id.tv_three, "商业险");
                helper.setText(R.id.tv_fout, "其他");

                helper.setText(R.id.tv_gouzhishui, item.getPrice1());
                helper.setText(R.id.tv_jqx, item.getPrice2());
                helper.setText(R.id.tv_GPS_price, item.getPrice3());
                helper.setText(R.id.tv_syx, item.getPrice4());

                helper.setGone(R.id.ll_three, true);
                helper.setGone(R.id.ll_four, true);
                break;
            case 7://key value, transfer to another person
                helper.setText(R.id.tv_key, item.getKey());
                helper.setText(R.id.tv_value, item.getValue());
                helper.addOnClickListener(R.id.tv_to_other);

                // The transfer button shows only when boss view is on and the row's status is 1;
                // otherwise it is gone.
                helper.setGone(R.id.tv_to_other, isBossShow && item.getStatus() == 1);
        }

    }

    private class MyAdapterItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // In view mode the strip has no add slot, so position matches the index in ImageItem's
            // images. Empty entries are filtered out, and nothing opens if no URL remains.
            if (!isHandlePic) {
                List<String> urls = new ArrayList<>();
                if (ImageItem.getImages() != null) {
                    for (String url : ImageItem.getImages()) {
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                        }
                    }
                }
                if (urls.size() != 0)
                    ImageViewShowActivity.lunchActivity((Activity) mContext, urls, position);
                return;
            }
            // In edit mode only the add slot at index 0 reacts. The picker limit is 5 minus the
            // current count, e.g. 3 images give selectMax 2.
            if (position == 0) {
                int selectMax = 5;
                if (ImageItem.getImages() == null || ImageItem.getImages().size() < 5) {
                    //图片选择
                    if (ImageItem.getImages() != null) {
                        selectMax = 5 - ImageItem.getImages().size();
                    }
                    PictureUtils.selectImage((Activity) mContext, selectMax);
                }
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_item:
                // Flips the row's open flag and rebinds just that row, so convert redraws its
                // arrow and shows or hides its content.
                ListKeyValueBean item = getItem(position);
                item.setOpen(!item.isOpen());
                notifyItemChanged(position);
                break;
            case R.id.tv_to_other:
                // Uses the ids stored by setToOtherId; they are null if it was never called.
                PersonSelectListActivity.lunchActivity((Activity) mContext, storeId,
                        instanceNodeId, customerId, HistoryType.SALE_SERVICE, true);
                break;

        }
    }

}
