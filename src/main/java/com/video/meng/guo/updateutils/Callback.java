package com.video.meng.guo.updateutils;

/**
 * 更新的回調
 */
public interface Callback {
    /**
     * 回調執行方法
     *
     * @param method 回调类型;0是取消下载； 1是立即下载
     */
    void callback(int method);
}
