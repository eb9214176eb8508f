/*
 * Callbacks a collection request uses to report failure text or the success body.
 */
package com.video.meng.guo.collection;

public interface ICollectionContact {
    interface View {
        void getDataFailCallBack(String msg);

        void getDataSuccessCallBack(String value);
    }
}
