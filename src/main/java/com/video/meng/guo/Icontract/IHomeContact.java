/*
 * Two success and failure callback pairs, one for getData and one for getDataChange, each passing
 * a result string or a message.
 */
package com.video.meng.guo.Icontract;

public interface IHomeContact {
    interface View {
        void getDataSuccessCallBack(String result);
        void getDataFailCallBack(String msg);
        void getDataChangeSuccessCallBack(String result);
        void getDataChangeFailCallBack(String msg);
    }
}
