/*
 * Callbacks through which the player view learns the outcome of nine requests: data, VIP info, my
 * info, comment list, danmu list, zan, HTML analysis, password URL and buying a video. Each
 * request has a success method taking the result string and a failure method taking a message.
 */
package com.video.meng.guo.Icontract;

public interface IPlayerContact {
    interface View {
        void getDataSuccessCallBack(String result);
        void getDataFailCallBack(String msg);
        void getVipInfoSuccessCallBack(String result);
        void getVipInfoFailCallBack(String msg);
        void getMyInfoSuccessCallBack(String result);
        void getMyInfoFailCallBack(String msg);
        void getCommentListSuccess(String result);
        void getCommentListFail(String msg);
        void requestDanmuListSuccess(String result);
        void requestDanmuListFail(String msg);
        void sendZanSuccessResult(String result);
        void sendZanFailResult(String msg);
        /**
         * Success also carries an int position alongside the result, while its failure counterpart
         * passes only a message.
         */
        void analyticHtmlSuccessCallBack(int position, String result);
        void analyticHtmlFailCallBack(String msg);
        /**
         * Success carries a position and a url in addition to the result string.
         */
        void passWordUrlSuccessCallBack(int position, String result, String url);
        void passWordUrlFailCallBack(String msg);
        void buyVideoSuccessCallBack(String result);
        void buyVideoFailCallBack(String msg);
    }
}
