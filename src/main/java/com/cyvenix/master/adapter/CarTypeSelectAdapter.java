/*
 * Shows a list of car type names and highlights the one whose position equals the stored
 * selection.
 */
package com.cyvenix.master.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;

import java.util.List;

public class CarTypeSelectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is selected until setSelect is called; a position outside the
     * list selects no row.
     */
    private int select = 0;
    public CarTypeSelectAdapter(@Nullable List<String> data) {
        super(R.layout.item_car_type_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
        // Uses the holder's adapter position, so the highlight follows the row's place in the list
        // and not its text.
        helper.getView(R.id.tv_name).setSelected(helper.getAdapterPosition() == select);
    }

    public void setSelect(int select) {
        this.select = select;
        // Rebinds every row so the previously selected row loses its selected state.
        notifyDataSetChanged();
    }
}
