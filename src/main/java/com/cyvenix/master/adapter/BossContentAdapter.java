/*
 * Builds a two-level list: each outer row shows a service type name and holds an inner grid of
 * that type's processes. The inner grid is handled by BossItemAdapter, which gets the type id so
 * its clicks can pass it on.
 */
package com.cyvenix.master.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.mvc.model.gson.BoseDateBean;

import java.util.List;

public class BossContentAdapter extends BaseQuickAdapter<BoseDateBean.ServiceModel, BaseViewHolder> {

    public BossContentAdapter(@Nullable List<BoseDateBean.ServiceModel> data) {
        super(R.layout.item_boss_view_list, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BoseDateBean.ServiceModel item) {
        RecyclerView rvList = helper.getView(R.id.rv_list);
        helper.setText(R.id.tv_name, item.getTypeName());
        // A new layout manager and a new inner adapter are created on every bind, so a recycled
        // row never keeps the previous type's processes.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The type id is passed down so that clicks in the inner grid know which service type they
        // belong to.
        rvList.setAdapter(new BossItemAdapter(item.getProcess(), item.getType()));
    }
}
