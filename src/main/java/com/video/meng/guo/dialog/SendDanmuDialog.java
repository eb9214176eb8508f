/*
 * A bottom-docked input dialog fragment for typing danmu text of up to 30 characters and handing
 * it to a SendDanmuListener. It focuses the field and raises the keyboard shortly after creation,
 * shows the remaining character count while typing, and hides the keyboard when paused. Tapping
 * send with non-empty text passes the text to the listener and dismisses the dialog. With empty
 * text nothing happens, and canCancel returns false.
 */
package com.video.meng.guo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.video.meng.guo.R;
import com.video.meng.guo.utils.ToastUtil;

public class SendDanmuDialog extends AbsDialogFragment implements View.OnClickListener {
    private InputMethodManager imm;
    private EditText editText;
    private TextView btn_send;
    /**
     * Limit of 30 characters; typing 5 characters shows 25 in tv_num.
     */
    private int currentNum = 30;
    private TextView tv_num;
    SendDanmuListener sendDanmuListener;

    @Override
    protected void setWindowAttributes(Window window) {
        //设置窗口显示动画
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        tv_num = (TextView) mRootView.findViewById(R.id.tv_num);
        editText = (EditText) mRootView.findViewById(R.id.input);
        btn_send = (TextView) mRootView.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        // Runs 150 ms after setup, focusing the field and toggling the soft keyboard so typing can
        // start right away.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 150);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tv_num.setText((currentNum - s.length()) + "");
                // Reaching exactly 30 characters only shows the toast and leaves the send button
                // as it was; otherwise the button is enabled for non-empty text and disabled for
                // empty text.
                if (s.length() == currentNum) {
                    ToastUtil.showMsgToast("超出字数限制！");
                } else {
                    if (s.length() > 0) {
                        btn_send.setEnabled(true);
                    } else {
                        btn_send.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, for example when the app goes to the
        // background, so it does not stay open over another screen.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                String edt = editText.getText().toString();
                // sendDanmuListener must be set before a non-empty send, because it is called
                // without a null check; the dialog closes right after the text is handed over.
                if(!TextUtils.isEmpty(edt)){
                    sendDanmuListener.sendDanmu(edt);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_send_danmu;
    }

    @Override
    protected boolean canCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    public void setSendDanmuListener(SendDanmuListener sendDanmuListener){
        this.sendDanmuListener = sendDanmuListener;
    }

    public interface SendDanmuListener{
        void sendDanmu(String danmu);
    }
}
