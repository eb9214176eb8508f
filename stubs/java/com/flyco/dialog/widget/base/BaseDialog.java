// Stand-in for FlycoDialog BaseDialog: a Dialog whose content comes from onCreateView() and whose size is a fraction of the screen.
package com.flyco.dialog.widget.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {
    protected Context mContext;
    private float widthScale = 1f, heightScale;
    private View content;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public abstract View onCreateView();

    public abstract void setUiBeforShow();

    // A scale of 0 means wrap content.
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        this.widthScale = widthScale;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return (T) this;
    }

    int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public void show() {
        if (content == null) {
            content = onCreateView();
            setContentView(content);
        }
        setUiBeforShow();
        super.show();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity());
        // In this stub a height scale of 1 gives the full display height, while FlycoDialog uses
        // the height below the status bar.
        window.setLayout(widthScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.widthPixels * widthScale),
                heightScale == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dm.heightPixels * heightScale));
    }
}
