/*
 * Sends the membership, recharge, withdrawal and payment requests through OkHttpTask and routes
 * each reply back to the screen the presenter is attached to. Every method hands OkHttpTask a
 * callback and returns the resulting okhttp3 Call, so the caller can keep it or cancel it. Both
 * callback branches read the inherited reference and drop the reply if the reference or its target
 * is null. They forward only when the target is the activity type that method serves:
 * VIPMemberActivity for VIP info, card charge, card path pay and duration upgrade,
 * IntegralWithdrawActivity for withdrawal, and ChargeIntegralActivity for points purchase and
 * payment parameters. A view has to be attached before the reply arrives, or the reply is
 * discarded.
 */
package com.video.meng.guo.member;

import android.content.Context;
import android.util.Log;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import okhttp3.Call;

public class VIPMemberPresenter extends BasePresenter<BaseActivity> {

    /**
     * Builds a new presenter on every call rather than returning a shared one, so two callers
     * never share an instance or its attached view.
     */
    public static VIPMemberPresenter getInstance() {
        return new VIPMemberPresenter();
    }


    //获取vip页面数据
    public Call getVIPInfo(Context context, String token) {
        // The raw response string is logged and passed unchanged to VIPMemberActivity; no parsing
        // happens here.
        return OkHttpTask.getVIPInfo(context, token, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("获取vip页面数据","成功 result = "+result);
                // The null checks come first because the reference may be unset, or its target
                // gone, by the time the reply arrives; either case silently drops the result.
                if (reference != null && reference.get() != null) {
                    // The type check keeps this callback from calling into a different screen that
                    // uses this presenter class; a view of another type receives nothing.
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).getDataSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("获取vip页面数据","失败 errorMsg = "+errorMsg);
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).getDataFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //卡片充值
    Call chargeCard(Context context, String token, String cardPwd, String cardSerial) {
        // The card password and serial are passed with the token in that order, and the reply goes
        // to the card-charge callbacks of VIPMemberActivity.
        return OkHttpTask.chargeCard(context, token, cardPwd, cardSerial, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).cardChargeSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).cardChargeFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //充值卡路径支付
    Call chargeCardPathPay(Context context) {
        // Needs only the context and sends no token; the reply goes to the card-path-pay
        // callbacks.
        return OkHttpTask.chargeCardPathPay(context,  new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).cardPathPaySuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).cardPathPayFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //提升VIP时长
    Call UpgradeVipDuration(Context context, String token, String duration) {
        // duration is passed through as a string without any checking, and the server reply is
        // forwarded unchanged.
        return OkHttpTask.UpgradeVipDuration(context, token, duration, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).upgradeVipDurationSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof VIPMemberActivity) {
                        ((VIPMemberActivity) reference.get()).upgradeVipDurationFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //提现
    Call takeOutCash(Context context, String account, String account_number, String bank_address, String bank_name, int price) {
        // Unlike the methods above, this one takes no token and forwards only to
        // IntegralWithdrawActivity; price is an int while the account fields are strings.
        return OkHttpTask.takeOutCash(context, account, account_number, bank_address, bank_name, price, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof IntegralWithdrawActivity) {
                        ((IntegralWithdrawActivity) reference.get()).cashSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof IntegralWithdrawActivity) {
                        ((IntegralWithdrawActivity) reference.get()).cashFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //积分充值
    Call chargeBuy(Context context, String token, String month) {
        // Logs the month argument before the request is sent, so the log shows what was requested
        // even when the call later fails.
        Log.e("积分充值","price = "+month);
        return OkHttpTask.chargeBuy(context, token, month, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("积分充值","成功 result = "+result);
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof ChargeIntegralActivity) {
                        ((ChargeIntegralActivity) reference.get()).getDataSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("积分充值","失败 errorMsg = "+errorMsg);
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof ChargeIntegralActivity) {
                        ((ChargeIntegralActivity) reference.get()).getDataFailCallBack(errorMsg);
                    }
                }
            }
        });
    }


    //获取支付参数
    Call chargeGoPay(Context context, String token, String orderNo, String type) {
        // Replies go to ChargeIntegralActivity's payment-parameter callbacks, which are separate
        // from the getData callbacks that chargeBuy uses on the same activity.
        return OkHttpTask.chargeGoPay(context, token, orderNo, type, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                Log.e("获取支付参数","成功 result = "+result);
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof ChargeIntegralActivity) {
                        ((ChargeIntegralActivity) reference.get()).getPayParaSuccessCallBack(result);
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                Log.e("获取支付参数","失败 errorMsg = "+errorMsg);
                if (reference != null && reference.get() != null) {
                    if (reference.get() instanceof ChargeIntegralActivity) {
                        ((ChargeIntegralActivity) reference.get()).getPayParaFailCallBack(errorMsg);
                    }
                }
            }
        });
    }
}
