// Stand-in for PromptDialog (me.leefeng.promptlibrary): a plain loading dialog.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows only a loading ProgressDialog; none of the library's success, error or info prompts.
 */
public class PromptDialog {
    private final Activity activity;
    private ProgressDialog dialog;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String text) {
        if (dialog == null) dialog = new ProgressDialog(activity);
        dialog.setMessage(text);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
