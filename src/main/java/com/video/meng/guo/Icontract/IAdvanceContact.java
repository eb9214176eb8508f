/*
 * Success and failure callbacks through which a view receives one request's string result.
 */
package com.video.meng.guo.Icontract;

public interface IAdvanceContact {
    interface View {
        void getDataSuccessCallBack(String result);
        void getDataFailCallBack(String msg);
    }
}
