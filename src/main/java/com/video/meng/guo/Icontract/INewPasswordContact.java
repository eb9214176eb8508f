/*
 * View callbacks for getting a code and for setting a password, each pairing a string result with
 * a failure message.
 */
package com.video.meng.guo.Icontract;

public interface INewPasswordContact {
    interface View {
        void getCodeSuccessCallBack(String result);
        void getCodeFailCallBack(String msg);
        void setPasswordSuccessCallBack(String result);
        void setPasswordFailCallBack(String msg);
    }
}
