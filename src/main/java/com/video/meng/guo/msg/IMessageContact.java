/*
 * Callbacks a message screen implements to receive a request's raw result or its error message.
 */
package com.video.meng.guo.msg;

public interface IMessageContact {
    interface View  {
        void getDataSuccessCallBack(String result);
        void getDataFailCallBack(String errorMsg);
    }
}
