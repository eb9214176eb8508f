/*
 * onCreateDialog reads the subclass hooks in a fixed order: layout, style, cancel policy, then
 * window attributes. findViewById works only after onCreateDialog has set mRootView.
 */
package com.video.meng.guo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's fragment dialogs: inflates getLayoutId() into mRootView as the dialog's
 * content, with the subclass's style, cancel policy and window attributes.
 */
public abstract class AbsDialogFragment extends DialogFragment {
    protected Context mContext;
    protected View mRootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The host activity is taken again each time the dialog is created, and it serves both
        // inflation and the Dialog.
        mContext = getActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        // canCancel drives both back-button cancel and outside-touch cancel, so one hook controls
        // both.
        setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        // Window attributes are applied last, after the content is set.
        setWindowAttributes(dialog.getWindow());
        return dialog;
    }

    protected View findViewById(int id) {
        // Searches only the inflated layout; before onCreateDialog mRootView is null and this
        // throws NullPointerException.
        return mRootView.findViewById(id);
    }

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);
}
