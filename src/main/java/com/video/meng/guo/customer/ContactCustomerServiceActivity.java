/*
 * initView starts the request and keeps its Call, and onDestroy cancels it. The success callback
 * parses the reply with fastjson and writes one block of text to the view, while a failure writes
 * the error message.
 */
package com.video.meng.guo.customer;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;

import java.util.Map;

import okhttp3.Call;

/**
 * 联系客服: shows each contact field of the provide/service reply's data as a "key：value" line,
 * or the reply's msg when there is none.
 */
public class ContactCustomerServiceActivity extends BaseActivity {
    private TextView tvServiceInfo;
    private Call call;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the request goes straight through OkHttpTask.
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_contact_customer_service;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("联系客服");
        tvServiceInfo = findViewById(R.id.tv_service_info);
        // The Call is kept so onDestroy can cancel a request still running when the screen closes.
        call = OkHttpTask.getCustomerService(this, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject reply = JSON.parseObject(result);
                // A null reply leaves data null too, so both cases reach the fallback below.
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (data == null || data.isEmpty()) {
                    // With no reply at all the view is set to an empty string; otherwise it shows
                    // msg.
                    tvServiceInfo.setText(reply == null ? "" : reply.getString("msg"));
                    return;
                }
                StringBuilder text = new StringBuilder();
                // Lines follow data's entrySet order; e.g. entries qq=123 and wx=abc give "qq：123"
                // and "wx：abc" on separate lines.
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    // A full-width colon joins key and value, and each value is appended through
                    // its string form.
                    text.append(entry.getKey()).append("：").append(entry.getValue()).append("\n");
                }
                // trim drops the "\n" left after the last entry.
                tvServiceInfo.setText(text.toString().trim());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // The failure message replaces any text already in the view.
                tvServiceInfo.setText(errorMsg);
            }
        });
    }

    @Override
    public void initListener() {
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because call is null if initView never assigned it.
        if (call != null) call.cancel();
    }
}
