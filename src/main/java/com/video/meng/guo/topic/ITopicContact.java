/*
 * Callbacks a topic view receives with a request's error message or raw result.
 */
package com.video.meng.guo.topic;

public interface ITopicContact {
    interface View {

        void getDataFailCallBack(String msg);
        void getDataSuccessCallBack(String result);
    }
}
