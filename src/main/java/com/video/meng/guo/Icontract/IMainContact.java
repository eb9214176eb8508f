/*
 * Callbacks through which the main view receives the outcome of seven requests: upgrade data, VIP
 * info, my info, setting a message read, checking messages, config info and base info. Each passes
 * the raw result string on success or a message on failure.
 */
package com.video.meng.guo.Icontract;

public interface IMainContact {
    interface View {
        /**
         * The upgrade request is the only one here with no failure callback, so a failed fetch
         * cannot reach the view through this interface.
         */
        void getUpgradeDataSuccessCallBack(String result);
        void getVipInfoSuccessCallBack(String result);
        void getVipInfoFailCallBack(String msg);
        void getMyInfoSuccessCallBack(String result);
        void getMyInfoFailCallBack(String msg);
        void setMessageReadSucessCallBack(String result);
        void setMessageReadFailCallBack(String msg);
        void checkMessageSuccessCallBack(String result);
        void checkMessageFailCallBack(String msg);
        void getConfigInfoSuccessCallBack(String result);
        void getConfigInfoFailCallBack(String msg);
        void getBaseInfoSuccessCallBack(String result);
        void getBaseInfoFailCallBack(String msg);
    }
}
