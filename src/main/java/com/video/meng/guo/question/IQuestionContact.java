/*
 * Declares the two callbacks a view gets when a data request ends.
 */
package com.video.meng.guo.question;

public interface IQuestionContact {

    interface View{
        void getDataSuccessCallBack(String result);

        void getDataFailCallBack(String errorMsg);
    }
}
