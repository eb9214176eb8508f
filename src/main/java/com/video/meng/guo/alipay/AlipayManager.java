/*
 * Runs an Alipay payment from an order string and reports success or failure to a PayListener.
 * aliPay starts a worker thread for the blocking PayTask call, then hands the result map to
 * AliPayHandler, which calls the listener on the handler's thread. Each call replaces the stored
 * listener, so a pending result goes to whichever listener was set last.
 */
package com.video.meng.guo.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.video.meng.guo.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 功能：支付宝管理
 */
public class AlipayManager {
    private Context mContext;
    private PayListener mPayListener;

    private static final int SDK_PAY_FLAG = 1;
    private AliPayHandler aliPayHandler;

    public interface PayListener {
        void isPaySuccess(boolean isSuccess);
    }

    /**
     * Handler() binds to the current thread's Looper, so this must be constructed on a thread that
     * has one, and isPaySuccess later runs on that thread. The context is cast to Activity on the
     * pay thread, so any other Context type throws ClassCastException there.
     */
    public AlipayManager(Context context) {
        this.mContext = context;
        aliPayHandler = new AliPayHandler(this);
    }

    public void aliPay(String orderInfo, PayListener payListener) {
        this.mPayListener = payListener;
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) mContext);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            aliPayHandler.sendMessage(msg);

        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static class AliPayHandler extends Handler {
        /**
         * The manager is held weakly, so if it has been collected before the result arrives, the
         * result is dropped with no callback.
         */
        WeakReference<AlipayManager> reference;

        private AliPayHandler(AlipayManager soupPayManager) {
            reference = new WeakReference<>(soupPayManager);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" reports true; every other status reports
                    // false.
                    if (StringUtils.equals(resultStatus, "9000")) {
                        if (reference != null && reference.get() != null && reference.get().mPayListener != null)
                            reference.get().mPayListener.isPaySuccess(true);
                    } else {
                        if (reference != null && reference.get() != null && reference.get().mPayListener != null)
                            reference.get().mPayListener.isPaySuccess(false);
                    }
                    break;
            }

        }
    }
}
