/*
 * Keeps the registered view in a WeakReference so it can be collected; unRegister clears that
 * reference.
 */
package com.video.meng.guo.base;

import java.lang.ref.WeakReference;

public class BasePresenter<V> implements IPresenter<V> {
    protected WeakReference reference;//view层弱引用

    @Override
    public void register(V v) {
        reference = new WeakReference(v);
    }

    @Override
    public void unRegister() {
        reference.clear();
    }
}
