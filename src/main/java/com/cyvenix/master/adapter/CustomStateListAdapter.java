/*
 * Shows customer states as a checkable list whose selection is kept apart from the data. Tapping a
 * row toggles that state in `selectedStates`, and `convert` marks the check icon when the row's
 * item is in that list. Callers can preset the selection with `setSelectState` and read it back
 * with `getSelectIndex`.
 */
package com.cyvenix.master.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.bean.CustomerState;

import java.util.ArrayList;
import java.util.List;

public class CustomStateListAdapter extends BaseQuickAdapter<CustomerState, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Membership here is tested with `contains`/`remove`, so it goes by `CustomerState` equality
     * and not by position.
     */
    private List<CustomerState> selectedStates =new ArrayList<>();
    public CustomStateListAdapter(@Nullable List<CustomerState> data) {
        super(R.layout.item_customer_state_view, data);
        setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerState item) {
        ImageView view = helper.getView(R.id.iv_check);
        view.setSelected(selectedStates.contains(item));
        helper.setText(R.id.tv_name, item.getDictLabel());
    }

    public void setSelectState(List<CustomerState> list) {
        // The caller's list is copied into our own list, so clearing it first drops any earlier
        // selection instead of merging with it.
        selectedStates.clear();
        selectedStates.addAll(list);
        notifyDataSetChanged();
    }

    public List<CustomerState> getSelectIndex() {
        // This returns the live list, not a copy, so any change the caller makes to it changes
        // what rows show as checked.
        return selectedStates;
    }

    public void setSelectPosition(int position) {
        CustomerState item = getItem(position);
        if (selectedStates.contains(item)){
            selectedStates.remove(item);
        }else {
            selectedStates.add(item);
        }
        // Only the tapped row is rebound. Its check icon is refreshed by `convert` reading the
        // updated list.
        notifyItemChanged(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        setSelectPosition(position);
    }
}
