/*
 * Shows a process as a horizontal row of nodes. setDataSource turns server beans into ProcessItem
 * values, and setData puts them in a new ProcessAdapter. For each node, the adapter shows or hides
 * the left and right connectors by position. It picks the node's circle from its own finished flag
 * and the previous node's flag, so the row shows how far the process has got.
 */
package com.cyvenix.master.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvenix.master.R;
import com.cyvenix.master.utils.mvc.model.gson.ProcessItemBean;

import java.util.ArrayList;
import java.util.List;

public class MyProcessHView extends RecyclerView {
    public MyProcessHView(Context context) {
        super(context);
        init();
    }

    public MyProcessHView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyProcessHView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this after super, so the list always lays out left to right and is
     * not reversed.
     */
    private void init(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    /**
     * Each call builds a new adapter and passes this list to it directly.
     */
    public void setData(List<ProcessItem> data){
        ProcessAdapter adapter = new ProcessAdapter(data);
        setAdapter(adapter);
    }

    //状态2、4视为已完成
    public void setDataSource(List<ProcessItemBean> data){
        // An empty list gives an empty row. A null list throws at data.size().
        List<ProcessItem> items = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ProcessItemBean itemBean = data.get(i);
            ProcessItem item = new ProcessItem();
            item.setTitle(itemBean.getNodeName());
            // For example, status 2 or 4 gives true, and status 3 gives false.
            item.setFinish(itemBean.getStatus() == 2 || itemBean.getStatus() == 4);

            items.add(item);
        }
        setData(items);
    }

    private List<ProcessItem> getTestData(){
        List<ProcessItem> items = new ArrayList<>();

        ProcessItem item = new ProcessItem();
        item.setFinish(true);
        item.setTitle("清洗");
        items.add(item);


        item = new ProcessItem();
        item.setFinish(true);
        item.setTitle("钣金");
        items.add(item);

        item = new ProcessItem();
        item.setFinish(false);
        item.setTitle("换胎");
        items.add(item);

        item = new ProcessItem();
        item.setFinish(false);
        item.setTitle("整车改装");
        items.add(item);

        item = new ProcessItem();
        item.setFinish(false);
        item.setTitle("发动机更换");
        items.add(item);
        return items;
    }

    public class ProcessAdapter extends BaseQuickAdapter<ProcessItem, BaseViewHolder> {
        public ProcessAdapter(List<ProcessItem> data) {
            super(R.layout.item_ho_process_view, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProcessItem item) {
            // The first node has no left connector.
            if (helper.getAdapterPosition() == 0){
                helper.setVisible(R.id.tv_left, false);
            } else {
                helper.setVisible(R.id.tv_left, true);
            }
            // The last node has no right connector, so a single node shows neither connector.
            if (helper.getAdapterPosition() == getItemCount() - 1){
                helper.setVisible(R.id.tv_right, false);
            } else {
                helper.setVisible(R.id.tv_right, true);
            }
            helper.setText(R.id.tv_name, item.getTitle());

            // The circle depends on the previous node. Previous and current finished gives
            // circle_1, previous finished but current not gives circle_2, and previous unfinished
            // gives circle_3. Flags T,T,F,F give 1,1,2,3.
            if (helper.getAdapterPosition() != 0){
                ProcessItem previousItem = getItem(helper.getAdapterPosition() - 1);
                // If previousItem is null, no image is set and the recycled view keeps its old
                // circle.
                if (previousItem != null){
                    if (previousItem.isFinish()){
                        if (item.isFinish())
                            helper.setImageResource(R.id.iv_circle, R.drawable.shape_process_circle_1);
                        else
                            helper.setImageResource(R.id.iv_circle, R.drawable.shape_process_circle_2);
                    }else {
                        helper.setImageResource(R.id.iv_circle, R.drawable.shape_process_circle_3);
                    }
                }
            }else {
                // The first node always gets circle_1, whatever its own flag.
                helper.setImageResource(R.id.iv_circle, R.drawable.shape_process_circle_1);
            }

        }
    }

    /**
     * Holds one node's label and finished flag. The title may be null if the bean's node name is.
     */
    public static class ProcessItem{
        private String title;
        private boolean isFinish;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isFinish() {
            return isFinish;
        }

        public void setFinish(boolean finish) {
            isFinish = finish;
        }
    }
}
