/*
 * Compound view that lists chat history entries for one consultation and offers an add button.
 * setChatPersonInfo stores the consultation id, maps the info type (and, for RONG_ZI, the car
 * type) to a type code, then refresh asks MyQuestController for the list, which returns through
 * onChatList and replaces the RecyclerView adapter. setCarType must be called before
 * setChatPersonInfo for RONG_ZI, or that call returns early. The add button opens the H5 add page
 * only when canHandle is 0.
 */
package com.cyvenix.master.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvenix.master.R;
import com.cyvenix.master.adapter.AddChatHistoryAdapter;
import com.cyvenix.master.bean.ChatListBean;
import com.cyvenix.master.bean.INFO_TYPE;
import com.cyvenix.master.utils.js.H5Utils;
import com.cyvenix.master.utils.mvc.MyQuestController;
import com.cyvenix.master.utils.mvc.view.IChatListView;
import com.cyvenix.master.utils.statusBar.MToastUtils;

import java.util.List;

public class AddChatHistoryView extends LinearLayout implements View.OnClickListener, IChatListView {
    private TextView tvAdd;
    private RecyclerView rvList;

    private INFO_TYPE info_type;
    private String forId;

    /**
     * Starts empty and keeps its previous value when a later call matches no case, or when carType
     * is neither "0" nor "2".
     */
    private String type = "";
    private String carType;
    private MyQuestController myQuestController;

    /**
     * tvAdd exists only after initView, which every constructor runs; 0 shows the button and any
     * other value hides it.
     */
    public void setCanHandle(int canHandle) {
        this.canHandle = canHandle;
        tvAdd.setVisibility(canHandle == 0 ? VISIBLE : GONE);
    }

    /**
     * Defaults to 0, so clicks are allowed until setCanHandle says otherwise.
     */
    private int canHandle ;

    public AddChatHistoryView(Context context) {
        super(context);
        initView();
    }

    public AddChatHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AddChatHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        myQuestController = new MyQuestController(this);
        LayoutInflater.from(getContext()).inflate(R.layout.spain_add_chat_view,this);
        tvAdd =  findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(this);
        rvList = findViewById(R.id.rv_list);
        // Stops the list from running its own nested scrolling, so it moves with an enclosing
        // scrolling parent.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add){

            if (canHandle == 0){
                // The cast requires the view to sit in an Activity context; forId and type come
                // from the last setChatPersonInfo call.
                H5Utils.addChatHistory((Activity) getContext(),forId,type);
            }else {
                // A null context is fine here because MToastUtils uses the application context.
                MToastUtils.showToast(null,"暂无操作权限");
            }
        }
    }

    public void setCarType(String carType){
        this.carType = carType;
    }


    public void setChatPersonInfo(String consultation_id,INFO_TYPE info_type){
        // Returns before forId is stored, so neither the id nor the list changes.
        if (info_type == null){
            return;
        }
        forId = consultation_id;
        switch (info_type){
            case RONG_ZI:
                // forId is already updated, but an empty carType returns without refreshing.
                if (TextUtils.isEmpty(carType)){
                    return;
                }
                // For example, carType "2" gives type "12"; any other non-empty value keeps the
                // old type, and refresh still runs.
                if (carType.equals("0")){
                    type = "10";
                }else if (carType.equals("2")){
                    type = "12";
                }
                break;
            case BUY_CAR:
                type = "8";
                break;
            case SALE_CAR:
                type = "9";
                break;
            case PAI_INFO:
                type = "6";
                break;
            case LOWER_PRICE_LOOK:
                type = "5";
                break;
        }
        refresh();
    }

    public void refresh(){
        // forId is null until setChatPersonInfo has stored an id.
        myQuestController.getChatList(forId,type);
    }

    @Override
    public void onChatList(List<ChatListBean> consultationBeans) {
        // Each result builds a new adapter, replacing the whole previous list.
        rvList.setAdapter(new AddChatHistoryAdapter(consultationBeans));
    }

    @Override
    public void onError(int errorCode, String detail) {

    }
}
