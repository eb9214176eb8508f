/*
 * Feeds two search screens from one presenter. Hot-search terms go to SearchVideoActivity, and
 * keyword results go to SearchResultActivity. Each callback tests for its own activity type. An
 * instance attached to one screen therefore drops replies aimed at the other, so a screen receives
 * only the replies of the method that names it.
 */
package com.video.meng.guo.presenter;

import android.content.Context;

import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.search.SearchResultActivity;
import com.video.meng.guo.search.SearchVideoActivity;

import okhttp3.Call;

public class SearchVideoPresenter extends BasePresenter<BaseActivity> {

    /**
     * Each call yields a separate instance, so the two search screens can each hold their own.
     */
    public static SearchVideoPresenter getInstance() {
        return new SearchVideoPresenter();
    }

    public Call getHotSearchData(Context ctx) {
        return OkHttpTask.getHotSearchData(ctx, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // Only SearchVideoActivity receives hot-search data, and the cast is guarded by
                // instanceof.
                if (reference != null && reference.get() != null && reference.get()instanceof SearchVideoActivity) {
                    ((SearchVideoActivity)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof SearchVideoActivity) {
                    ((SearchVideoActivity)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }

    /**
     * The keyword is forwarded exactly as given; an empty or null keyword is not filtered here.
     */
    public Call getSearchResultData(Context ctx, String keyword) {
        return OkHttpTask.getSearchResultData(ctx, keyword, new OkHttpRequestManager.ReqCallBack<String>() {

            @Override
            public void onReqSuccess(String result) {
                // Results go only to SearchResultActivity, even though both activities expose
                // callbacks with the same names.
                if (reference != null && reference.get() != null && reference.get()instanceof SearchResultActivity) {
                    ((SearchResultActivity)reference.get()).getDataSuccessCallBack(result);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (reference != null && reference.get() != null && reference.get()instanceof SearchResultActivity) {
                    ((SearchResultActivity)reference.get()).getDataFailCallBack(errorMsg);
                }
            }
        });
    }
}
