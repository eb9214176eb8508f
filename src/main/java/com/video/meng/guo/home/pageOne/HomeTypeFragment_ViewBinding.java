/*
 * Assigns HomeTypeFragment's four bound view fields from the inflated layout and clears them
 * again. The constructor looks up each view by id and type. unbind nulls the fields and the target
 * reference, so it can run only once.
 */
package com.video.meng.guo.home.pageOne;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.video.meng.guo.R;
import com.youth.banner.Banner;

public class HomeTypeFragment_ViewBinding implements Unbinder {
    private HomeTypeFragment target;

    @UiThread
    public HomeTypeFragment_ViewBinding(HomeTypeFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, and the quoted field name appears in the
        // error.
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_layout_home, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.newBanner = Utils.findRequiredViewAsType(source, R.id.banner_view_pager_new, "field 'newBanner'", Banner.class);
        target.titleRecycler = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'titleRecycler'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.movie_recycler_view,"field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeTypeFragment target = this.target;
        // Because target is nulled just below, a second unbind call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefresh = null;
        target.newBanner = null;
        target.titleRecycler = null;
        target.recyclerView = null;
    }
}
