/*
 * Shows a two-level list in which each level-0 row is a `PersonTypeBean` header that expands or
 * collapses its child rows in place. The base multi-item adapter picks a layout for each item
 * type. A click on a header toggles it through the library's `expand`/`collapse`, and `convert`
 * then draws its arrow from the header's expanded flag.
 */
package com.cyvenix.master.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.PersonTypeBean;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.List;

public class ExpandablePersonAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * The item-type values each entity reports. They must match the keys registered with
     * `addItemType` in the constructor.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandablePersonAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_person_type_view);
        addItemType(TYPE_LEVEL_1, R.layout.item_person_view);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                // The cast assumes every item that reports type 0 is a `PersonTypeBean`. Any other
                // level-0 entity would throw here.
                PersonTypeBean lv0 = (PersonTypeBean) item;
                holder.setText(R.id.tv_title, lv0.getTitle());
                // The arrow follows the flag that `expand`/`collapse` flip, so an open header
                // shows the down sign and a closed one the right arrow.
                holder.setImageResource(R.id.iv_right,
                        (lv0.isExpanded()) ? R.drawable.svg_down_sign : R.drawable.svg_right_logo);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = getItem(position);
        // The switch uses the entity's own type rather than the holder's view type, because no
        // view holder is at hand in a click callback.
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                PersonTypeBean entity = (PersonTypeBean) item;
                if (entity.isExpanded()) {
                    // `false` turns off the row animation. The state is read from the header
                    // itself, so two quick taps simply toggle it twice.
                    collapse(position, false);
                } else {
                    expand(position, false);
                }
                break;
            case TYPE_LEVEL_1:
                MToastUtils.showToast(null,"position="+position);
                break;
        }

    }
}
