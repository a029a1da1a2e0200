/*
 * Base fragment that inflates the subclass layout, runs initView and then initData on the new
 * view, and registers itself with the default EventBus when BaseActivity.hasSubscribe returns true
 * for the concrete subclass. It unregisters in onDestroyView, so the registration lasts as long as
 * the view, not the fragment. onResume and onPause forward to the empty hooks uservisiblehint and
 * hideuservisible, which subclasses override.
 */
package com.cyvenix.master.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvenix.master.utils.statusBar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Attaching it here would add it a second time.
        View view = inflater.inflate(getLayoutRes(), container, false);
        initView(view);
        initData();
        // The isRegistered check keeps a recreated view from registering the same fragment again.
        // EventBus throws on a duplicate register.
        if (BaseActivity.hasSubscribe(getClass()) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2中只有当前页会resume
        uservisiblehint();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideuservisible();
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super means no further events are delivered while the view is torn
        // down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * 占位view高度设为状态栏高度(沉浸式状态栏)
     */
    protected void setStatusBarHeightView(View view) {
        // Precondition: the view must already have layout params, for example from being inflated
        // inside a parent. Otherwise params is null and the next line throws.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = StatusBarUtil.getStatusBarHeight(view.getContext());
        view.setLayoutParams(params);
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    protected abstract void initData();

    /**
     * 页面可见
     */
    protected void uservisiblehint() {
    }

    /**
     * 页面不可见
     */
    protected void hideuservisible() {
    }
}
