/*
 * Shows the update prompt. The constructor removes the title, dims the background and inflates
 * dialog_update_version, and setContent fills in the version and release notes. Taps report to the
 * Callback: 1 for update now, 0 for close. During a download, updateProgress reveals the hidden
 * seek bar and moves it to the share of bytes received.
 */
package com.video.meng.guo.updateutils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.video.meng.guo.R;

/**
 * 升级版本提示确认弹窗
 */
public class ConfirmDialog extends Dialog {
    private TextView tvUpdateNow, tvUpdateVersion, tvUpdateContent;
    Callback callback;
    private ImageView imvClose, imvClose2;
    private SeekBar seekbar;

    public ConfirmDialog(Context context, Callback callback) {
        super(context);
        // Window features must be requested before any content view is set, so the theme setup
        // runs before setCustomDialog.
        setDialogTheme();
        setCanceledOnTouchOutside(true);
        this.callback = callback;
        setCustomDialog();

    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉Dialog标题
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 此处可以设置dialog显示的效果
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 设置窗口背景变暗
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_version, null);
        imvClose = mView.findViewById(R.id.imv_close_dialog);
        imvClose2 = mView.findViewById(R.id.imv_close_dialog2);
        tvUpdateVersion = mView.findViewById(R.id.tv_update_version);
        tvUpdateContent = mView.findViewById(R.id.tv_update_content);
        tvUpdateNow = mView.findViewById(R.id.tv_update_now);
        seekbar = mView.findViewById(R.id.seekbar);
        seekbar.setVisibility(View.GONE);
        // The update button does not dismiss the dialog, which stays visible for updateProgress;
        // only the close icon reports 0 and cancels it.
        tvUpdateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(1);
            }
        });
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback(0);
                cancel();
            }
        });
        super.setContentView(mView);
    }

    public ConfirmDialog setContent(String version, String content) {
        tvUpdateVersion.setText(version);
        tvUpdateContent.setText(content);
        return this;
    }


    /**
     * Progress is scaled to a maximum of 100. For example, 512 of 2048 bytes gives 51200 / 2048 =
     * 25.
     */
    public void updateProgress(long progress, long totalLength) {
        if (seekbar != null) {
            seekbar.setMax(100);
            seekbar.setProgress((int) (progress * 100.0 / totalLength));
            seekbar.setVisibility(View.VISIBLE);

        }
    }
}
