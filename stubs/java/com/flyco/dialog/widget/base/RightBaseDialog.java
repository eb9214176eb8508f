// Stand-in for FlycoDialog RightBaseDialog: a BaseDialog placed at the right edge of the screen.
package com.flyco.dialog.widget.base;

import android.content.Context;
import android.view.Gravity;

public abstract class RightBaseDialog<T extends RightBaseDialog<T>> extends BaseDialog<T> {
    public RightBaseDialog(Context context) {
        super(context);
    }

    @Override
    int gravity() {
        return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    }
}
