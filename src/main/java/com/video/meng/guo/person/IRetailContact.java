/*
 * Callback contract for the success or failure of a data request.
 */
package com.video.meng.guo.person;

public interface IRetailContact {

    interface RetailView {
        void getDataSuccessCallBack(String result);

        void getDataFailCallBack(String errorMsg);
    }
}
