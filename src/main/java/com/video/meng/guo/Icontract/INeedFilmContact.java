/*
 * View callbacks for two steps, uploading an image and submitting data, each with a string result
 * or a failure message.
 */
package com.video.meng.guo.Icontract;

public interface INeedFilmContact {
    interface View {
        void uploadImageSuccessCallBack(String result);
        void uploadImageFailCallBack(String msg);
        void submitDataSuccessCallBack(String result);
        void submitDataFailCallBack(String msg);
    }
}
