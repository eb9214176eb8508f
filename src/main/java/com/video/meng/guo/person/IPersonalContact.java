/*
 * Callback contracts a view implements to hear how name and portrait edits succeed or fail.
 */
package com.video.meng.guo.person;

public interface IPersonalContact {

    interface View {
        void editNameSuccessCallBack(String result);

        void editNameFailCallBack(String errorMsg);

        void editPortraitSuccessCallBack(String result);

        void editPortraitFailCallBack(String errorMsg);
    }
}
