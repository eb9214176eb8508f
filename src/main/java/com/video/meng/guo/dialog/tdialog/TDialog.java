/*
 * Builder writes straight into one TDialog's fields, and show() adds it through the stored
 * FragmentManager under the tag "TDialog". onCreateView inflates and binds the layout and wires
 * clicks, and onStart applies gravity, size and the outside-touch rule to the window. Fields are
 * read when those callbacks run, so everything must be set before show().
 */
package com.video.meng.guo.dialog.tdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.video.meng.guo.dialog.tdialog.base.BindViewHolder;
import com.video.meng.guo.dialog.tdialog.listener.OnBindViewListener;
import com.video.meng.guo.dialog.tdialog.listener.OnViewClickListener;

/**
 * Fragment dialog built by Builder from a layout: sized as a share of the screen, bound once by
 * OnBindViewListener, with the listed ids reported to OnViewClickListener.
 */
public class TDialog extends DialogFragment {
    private FragmentManager fragmentManager;
    private int layoutRes;
    private int gravity;
    /**
     * Width and height stay wrap content until a screen-aspect setter replaces them with a pixel
     * size.
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Outside touches cancel the dialog unless the Builder turns this off.
     */
    private boolean cancelableOutside = true;
    private OnBindViewListener bindViewListener;
    private OnViewClickListener viewClickListener;
    /**
     * Empty by default, so no click listener is wired unless addOnClickListener is called.
     */
    private int[] ids = new int[0];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; theme 0 leaves the theme to the default chosen for the style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutRes == 0) { // recreated by the system: the Builder's layout and listeners are gone
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(layoutRes, container, false);
        BindViewHolder holder = new BindViewHolder(view);
        // Binding runs once per view creation, before clicks are wired.
        if (bindViewListener != null) bindViewListener.bindView(holder);
        for (int id : ids) {
            // getView returns null for an id not in the layout, and setOnClickListener then throws
            // NullPointerException.
            holder.getView(id).setOnClickListener(v -> {
                // The listener gets the holder, the clicked view and this dialog, so it can read
                // other views or dismiss.
                if (viewClickListener != null) viewClickListener.onViewClick(holder, v, this);
            });
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied here rather than in the Builder because the Dialog exists only once the fragment
        // has created it.
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        // Either WRAP_CONTENT or the pixel size computed by the aspect setters.
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }

    public TDialog show() {
        // Uses the FragmentManager given to the Builder and a fixed tag shared by every TDialog.
        show(fragmentManager, "TDialog");
        return this;
    }

    public static class Builder {
        /**
         * One instance per Builder: every setter writes into it and create returns that same
         * object, so calling create twice gives the same dialog.
         */
        private final TDialog dialog = new TDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            // Pixel width is screen width times aspect, truncated; e.g. 1080 × 0.8 gives 864.
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            // Same for height; e.g. 1920 × 0.5 gives 960.
            dialog.height = (int) (context.getResources().getDisplayMetrics().heightPixels * aspect);
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.bindViewListener = listener;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            // Replaces any earlier id list instead of adding to it, and keeps the caller's array
            // itself.
            dialog.ids = ids;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.viewClickListener = listener;
            return this;
        }

        public TDialog create() {
            return dialog;
        }
    }
}
