/*
 * Declares the callbacks that member screens implement. Each operation reports through a success
 * method that takes the response JSON string and a failure method that takes a message.
 * ChargeIntegralActivity_ implements PayView: the getData pair reports the order request, and the
 * getPayPara pair reports the payment-parameter request.
 */
package com.video.meng.guo.member;

public interface IVIPContact {

    interface VIPView{
        void getDataSuccessCallBack(String jsonStr);
        void getDataFailCallBack(String msg);
        void upgradeVipDurationSuccessCallBack(String jsonStr);
        void upgradeVipDurationFailCallBack(String msg);
        void cardPathPaySuccessCallBack(String jsonStr);
        void cardPathPayFailCallBack(String msg);
        void cardChargeSuccessCallBack(String jsonStr);
        void cardChargeFailCallBack(String msg);
    }

    interface CashView{
        void cashSuccessCallBack(String jsonStr);
        void cashFailCallBack(String msg);
    }

    interface PayView{
        void getDataSuccessCallBack(String jsonStr);
        void getDataFailCallBack(String msg);
        void getPayParaSuccessCallBack(String jsonStr);
        void getPayParaFailCallBack(String msg);
    }
}
