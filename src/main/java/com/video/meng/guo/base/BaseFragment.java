/*
 * Base fragment matching BaseActivity's setup. onCreateView inflates getLayoutID() once, binds
 * ButterKnife views to it, then creates and registers the presenter and runs initView and
 * initListener. The view is kept in fragmentView and returned again on later onCreateView calls,
 * so this setup runs only for the first view. onDestroy, not onDestroyView, unregisters the
 * presenter and unbinds.
 */
package com.video.meng.guo.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements IView {
    protected P fPresenter;
    public View fragmentView;
    public Context context;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getContext();
        // A cached view is detached from its old parent before being returned, because a view that
        // has a parent cannot be added to a new container; bound fields and listeners from the
        // first pass stay in place.
        if (fragmentView != null) return removeAllViews(fragmentView);
        fragmentView = View.inflate(context, getLayoutID(), null);
        unbinder = ButterKnife.bind(this, fragmentView);
        bindView();
        initView();
        initListener();
        return fragmentView;
    }

    @Override
    public void bindView() {
        fPresenter = createPresenter();
        if (fPresenter != null) fPresenter.register(this);
    }

    @Override
    public void unBindView() {
        if (fPresenter != null) fPresenter.unRegister();
    }

    /**
     * 删除当前现有View
     */
    public View removeAllViews(View view) {
        ViewParent parent = view.getParent();
        // Removes only this view from its old parent; a view without a ViewGroup
        // parent is returned unchanged.
        if (parent instanceof ViewGroup)
        {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        return view;
    }

    /**
     * 创建P层
     */
    protected abstract P createPresenter();

    /**
     * 获取fragment布局id
     */
    protected abstract int getLayoutID();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /***
     * 初始化监听事件
     */
    protected abstract void initListener();


    /***************************** 界面跳转方法 ******************************/
    /**
     * 应用内的Activity跳转
     */
    protected <T> void startToActivity(Activity activity, Class<T> clz) {
        // Unlike BaseActivity, no transition animation is applied here.
        Intent intent = new Intent(activity, clz);
        activity.startActivity(intent);
    }

    /**
     * 可传入任意Context，非Activity时添加新任务标记
     */
    protected <T> void startToActivity(Context context, Class<T> clz) {
        Intent intent = new Intent(context, clz);
        if (!(context instanceof Activity)) {//若是非Activity,请添加新的任务
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here rather than in onDestroyView because the cached fragmentView and its bound
        // views outlive each view teardown.
        unBindView();
        if (unbinder != null) unbinder.unbind();
    }
}
