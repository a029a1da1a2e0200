/*
 * Lists the current user's chat contacts. On each resume, the controller is asked for the list
 * using MyApplication.userId and 1. onChatView replaces the contents of persons in place and
 * redraws the list. The empty view is attached only once the first result arrives. Errors are
 * ignored, so the last shown list stays on screen.
 */
package com.cyvenix.master.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.MyApplication;
import com.cyvenix.master.R;
import com.cyvenix.master.adapter.MessageListAdapter;
import com.cyvenix.master.base.BaseFragment;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.model.gson.ChatPerson;
import com.cyvenix.master.utils.mvc.view.IChatPersonView;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment implements IChatPersonView {
    private RecyclerView rvIcon;
    /**
     * Shared with the adapter; onChatView clears and refills it instead of swapping the reference.
     */
    private List<ChatPerson> persons = new ArrayList<>();
    private MessageListAdapter adapter;

    private MyQuestController myQuestController;

    @Override
    protected void initView(View view) {
        setStatusBarHeightView(view.findViewById(R.id.tv_status));
        rvIcon = view.findViewById(R.id.rv_icon);
        rvIcon.setNestedScrollingEnabled(false);
        rvIcon.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MessageListAdapter(persons);
        rvIcon.setAdapter(adapter);
        myQuestController = new MyQuestController(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_two;
    }

    @Override
    protected void uservisiblehint() {

    }

    @Override
    protected void hideuservisible() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controller is created in initView, so this guard skips the request until that has
        // run.
        if (myQuestController != null) {
            myQuestController.toGetPersonList(MyApplication.userId, 1);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onChatView(List<ChatPerson> list) {
        persons.clear();
        // A null result is treated as empty: the list is cleared and the adapter shows its empty
        // view.
        if (list != null) {
            persons.addAll(list);
        }
        // Inflated only on the first result, so the placeholder cannot flash before data loads.
        if (null == adapter.getEmptyView()) {
            View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.sapin_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        adapter.notifyDataSetChanged();
    }
}
