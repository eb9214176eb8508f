/*
 * View callbacks pairing success and failure for getting a code and for login-or-register, each
 * receiving a string.
 */
package com.video.meng.guo.Icontract;

public interface ILoginContact {
    interface View {
        void getCodeSuccessCallBack(String result);
        void getCodeFailCallBack(String msg);
        void loginOrRegisterSuccessCallBack(String result);
        void loginOrRegisterFailCallBack(String msg);
    }
}
