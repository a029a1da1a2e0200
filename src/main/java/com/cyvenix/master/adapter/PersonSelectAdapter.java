/*
 * Single-choice list of people. Tapping a row records its position and rebinds all rows, so only
 * that row's check view is marked selected. getSelect returns the chosen bean, or null before any
 * tap.
 */
package com.cyvenix.master.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.PersonBean;
import com.cyvenix.master.utils.glide.GlideApp;

import java.util.List;

public class PersonSelectAdapter extends BaseQuickAdapter<PersonBean, BaseViewHolder> implements
        BaseQuickAdapter.OnItemClickListener {
    /**
     * Holds the adapter position of the chosen row; -1 means nothing is chosen.
     */
    private int selectIndex = -1;

    public PersonSelectAdapter(List<PersonBean> data) {
        super(R.layout.item_person_view, data);
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        setSelectIndex(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonBean item) {
        helper.getView(R.id.iv_check).setSelected(selectIndex == helper.getAdapterPosition());

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_type, item.getRoleName());

        ImageView ivImage = helper.getView(R.id.iv_imageView);

        GlideApp.with(mContext)
                .load(item.getAvatar())
                .placeholder(R.drawable.img_person_moren)
                .into(ivImage);
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Rebinding every row clears the old row's check mark and sets the new one in a single
        // pass.
        notifyDataSetChanged();
    }

    public PersonBean getSelect() {
        return selectIndex == -1 ? null : getItem(selectIndex);
    }

}
