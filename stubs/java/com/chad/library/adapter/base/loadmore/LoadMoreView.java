// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView: the footer layout and its loading / fail / end views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    // Shows the view of the given status in the footer row and hides the others.
    public void show(View footer, int status) {
        show(footer, getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        show(footer, getLoadFailViewId(), status == STATUS_FAIL);
        show(footer, getLoadEndViewId(), status == STATUS_END);
    }

    public View failView(View footer) {
        return footer.findViewById(getLoadFailViewId());
    }

    private static void show(View footer, int id, boolean visible) {
        View v = footer.findViewById(id);
        if (v != null) v.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
