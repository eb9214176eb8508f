package com.video.meng.guo.base;

/**
 * Contract for a presenter attaching to and detaching from its view.
 */
public interface IPresenter<V> {
    void register(V v);//绑定

    void unRegister();//解绑
}
