/*
 * Looks up the activity's views by id and routes clicks on the back, picture and confirm views to
 * onViewClicked through DebouncingOnClickListener. The one-argument constructor uses the window's
 * decor view as the root. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears all bound fields and can run only once, since a second call throws
 * IllegalStateException.
 */
package com.video.meng.guo.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.video.meng.guo.R;

public class NeedFilmFeedBackActivity_ViewBinding implements Unbinder {
    private NeedFilmFeedBackActivity target;

    private View imvBackView;
    private View imvPictureView;
    private View tvConfirmView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set.
     */
    @UiThread
    public NeedFilmFeedBackActivity_ViewBinding(NeedFilmFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each description string names the field in the error that Utils raises when a view is
     * missing or of the wrong type.
     */
    @UiThread
    public NeedFilmFeedBackActivity_ViewBinding(final NeedFilmFeedBackActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
        target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        imvBackView = view;
        // The debouncing listener ignores clicks that come in quick succession before passing one
        // on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The title's id comes from com.video.enlienli.R, not from this package's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.video.enlienli.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.problemRecyclerView = Utils.findRequiredViewAsType(source, R.id.problem_recycler_view, "field 'problemRecyclerView'", RecyclerView.class);
        target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imv_picture, "field 'imvPicture' and method 'onViewClicked'");
        target.imvPicture = Utils.castView(view, R.id.imv_picture, "field 'imvPicture'", ImageView.class);
        imvPictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.galleryRecyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_recycler_view, "field 'galleryRecyclerView'", RecyclerView.class);
        target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears target first, so any later call fails the null check. Then it nulls every bound field
     * and removes the three click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        NeedFilmFeedBackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
        target.problemRecyclerView = null;
        target.etInputContent = null;
        target.tvTextCount = null;
        target.imvPicture = null;
        target.galleryRecyclerView = null;
        target.etContactWay = null;
        target.tvConfirm = null;

        imvBackView.setOnClickListener(null);
        imvBackView = null;
        imvPictureView.setOnClickListener(null);
        imvPictureView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
