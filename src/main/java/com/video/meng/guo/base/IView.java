package com.video.meng.guo.base;

/**
 * Implemented by base screens to attach and release their presenter.
 */
public interface IView {
    void bindView();//绑定

    void unBindView();//解绑
}
