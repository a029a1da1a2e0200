/*
 * Provides a shared template for activities. onCreate first asks the subclass whether it supplies
 * a full-screen layout. If it does, that layout is set directly; otherwise a NormalTitleView is
 * stacked above the inflated page layout in a vertical LinearLayout. After that, initParams,
 * initView and doBusiness run in that fixed order, so views are built after the intent extras are
 * read. EventBus registration happens only when the class chain declares a @Subscribe method, and
 * onDestroy undoes it.
 */
package com.cyvenix.master.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvenix.master.utils.statusBar.StatusBarUtil;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected NormalTitleView normalTitleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 这两个方法里可能修改状态栏,需要在setContentView之前调用
        boolean isMainView = initMainView();
        int layoutId = getLayoutId();
        // When initMainView returns true, normalTitleView is never created and stays null, so
        // subclasses that return true must not use it.
        if (isMainView) {
            setContentView(layoutId);
        } else {
            // 标题栏 + 页面布局
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            normalTitleView = new NormalTitleView(this);
            root.addView(normalTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            View content = LayoutInflater.from(this).inflate(layoutId, root, false);
            // A height of 0 with weight 1 makes the content fill whatever vertical space the title
            // bar leaves.
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(root);
        }
        Bundle bundle = getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so initParams implementations can call
        // getters without a null check and get defaults such as 0 or null.
        initParams(bundle == null ? new Bundle() : bundle);
        initView();
        doBusiness();
        // EventBus rejects a subscriber class that has no @Subscribe methods, hence the scan. The
        // isRegistered check avoids a second registration. Because registration comes after
        // doBusiness, events posted during setup are not delivered to this activity.
        if (hasSubscribe(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 白色状态栏,深色图标
     */
    protected void setDarkThmeWhiteStatus() {
        StatusBarUtil.setStatusBarColor(this, Color.WHITE);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
    }

    /**
     * 只有声明了@Subscribe方法的类才能注册EventBus
     */
    static boolean hasSubscribe(Class<?> clazz) {
        // Walks from the concrete class up through its superclasses and stops at the first class
        // whose name starts with "android", which also covers androidx, so framework classes are
        // not scanned. getDeclaredMethods is called at each level because it returns non-public
        // methods but not inherited ones. For example, HistoryListActivity's own onTaskChange
        // makes this return true at the first level.
        for (Class<?> c = clazz; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public abstract int getLayoutId();

    public abstract boolean initMainView();

    public abstract void initParams(Bundle bundle);

    public abstract void initView();

    public abstract void doBusiness();
}
