/*
 * Shows five star images and records how many are chosen. A tap stores the tapped position as
 * select and redraws every row, so all stars up to and including that position appear selected.
 */
package com.cyvenix.master.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 星星个数选择
 */
public class StarImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {


    /**
     * A value of -1 means no star is chosen and none are lit. Otherwise it holds the zero-based
     * index of the last lit star, so 4 means five stars.
     */
    private int select = -1;

    public StarImageAdapter() {
        super(R.layout.item_image_view);
        List<String> lis = new ArrayList<>();
        lis.add("0");
        lis.add("1");
        lis.add("2");
        lis.add("3");
        lis.add("4");
        setNewData(lis);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setImageResource(R.id.iv_image, R.drawable.selector_start_state_1);
        // For example, with select at 2, positions 0, 1 and 2 are selected and positions 3 and 4
        // are not.
        helper.getView(R.id.iv_image).setSelected(helper.getAdapterPosition() <= select);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        select = position;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return this.select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
