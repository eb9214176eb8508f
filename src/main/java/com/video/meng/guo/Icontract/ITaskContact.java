/*
 * Success and failure callbacks for loading data and for doing a task, each receiving a string.
 */
package com.video.meng.guo.Icontract;

public interface ITaskContact {
    interface View {
        void getDataSuccessCallBack(String result);
        void getDataFailCallBack(String msg);
        void doTaskSuccessCallBack(String result);
        void doTaskFailCallBack(String msg);
    }
}
