/*
 * Shows a 70%-width FlycoDialog that the back key and outside touches cannot close; in this class
 * it is dismissed only by tapping the ll_apply_withdraw row. That tap posts an EventObject with
 * code 6 and no payload on the default EventBus, then dismisses the dialog. showDialog and the
 * click both do nothing when the context is not an Activity or the Activity is finishing.
 */
package com.video.meng.guo.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.dialog.widget.base.BaseDialog;
import com.video.meng.guo.R;
import com.video.meng.guo.bean.EventObject;

import org.greenrobot.eventbus.EventBus;

public class ApplyWithdrawDialog extends BaseDialog<ApplyWithdrawDialog> implements View.OnClickListener {
    private Context mContext;

    public ApplyWithdrawDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.7f);
        View inflate = View
                .inflate(mContext, R.layout.dialog_apply_withdraw, null);
        LinearLayout ll_apply_withdraw = inflate.findViewById(R.id.ll_apply_withdraw);
        ll_apply_withdraw.setOnClickListener(this);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        setCancelable(false);
        // With both cancel paths off, the row click in onClick is this class's only way to close
        // the dialog.
        setCanceledOnTouchOutside(false);
    }

    public void showDialog() {
        if (mContext != null && mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            // Showing a dialog over a finishing Activity can fail because its window is going
            // away, so this returns without showing.
            if (activity.isFinishing()) {
                return;
            }
            show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_apply_withdraw:
                if (mContext != null && mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    if (activity.isFinishing()) {
                        return;
                    }
                    EventBus.getDefault().post(new EventObject(6, null));
                    dismiss();
                }
                break;
        }
    }
}
