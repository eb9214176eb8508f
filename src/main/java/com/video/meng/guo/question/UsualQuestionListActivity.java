/*
 * Shows a paged list of common questions with pull-to-refresh and load-more on scroll. initData
 * sets the page and asks UsualQuestionPresenter for it. The presenter answers through
 * getDataSuccessCallBack or getDataFailCallBack, which stop the refresh animation, adjust page and
 * hasMore, fill the adapter and show toasts. isRefresh, page and hasMore are shared between a
 * request and its callback, so each response is handled according to the latest initData call.
 * Every Call is kept in callSet and cancelled in onDestroy.
 */
package com.video.meng.guo.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.UsualQuestionBean;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.utils.ViewUtil;
import com.video.meng.guo.widget.EndlessRecyclerOnScrollListener;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Call;

public class UsualQuestionListActivity extends BaseActivity implements IQuestionContact.View {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.question_recycler_view)
    RecyclerView questionRecyclerView;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;

    private UsualQuestionAdapter questionAdapter;
    /**
     * Holds each Call started here so onDestroy can cancel any that are still running.
     */
    private Set<Call> callSet;
    /**
     * Set by initData and read by the success callback: true replaces the list, false appends to
     * it.
     */
    private boolean isRefresh = true;
    private boolean hasMore = true;
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected BasePresenter createPresenter() {
        return UsualQuestionPresenter.getInstance();
    }

    @Override
    public int getView() {
        return R.layout.activity_usual_question;
    }

    @Override
    public void initView() {
        tvTitle.setText("常见问题");

        callSet = new HashSet<>();
        MaterialHeader header = new MaterialHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        questionRecyclerView.setLayoutManager(linearLayoutManager);

        questionAdapter = new UsualQuestionAdapter(this);
        questionRecyclerView.setAdapter(questionAdapter);

        // The first load is a refresh, so it requests page 1.
        initData(true);
    }

    private void initData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            // Load-more advances page before the request is sent; getDataFailCallBack rolls it
            // back if the request fails.
            page++;
        }
        if (iPresenter instanceof UsualQuestionPresenter) {
            UsualQuestionPresenter usualQuestionPresenter = (UsualQuestionPresenter) iPresenter;
            Call call = usualQuestionPresenter.getQuestionList(this, page, pageSize);
            callSet.add(call);
        }
    }

    @Override
    public void initListener() {

        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the list already has items, and then
                // ViewUtil.booleanRefresh decides; with an empty list a pull does nothing.
                if (questionAdapter.getDataList() != null && questionAdapter.getDataList().size() > 0) {
                    return ViewUtil.booleanRefresh(questionRecyclerView);
                } else {
                    return false;
                }

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData(true);
            }
        });

        questionRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Once hasMore is false, reaching the end only repeats the no-more-data toast; a
                // later page with items sets it back to true.
                if (hasMore) {
                    initData(false);
                } else {
                    setLoadMoreIsLastPage();
                }
            }
        });
    }

    private void setLoadMoreIsLastPage() {
        hasMore = false;
        ToastUtil.showMsgToast("没有数据了");
    }

    private void stopLoadData() {
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }


    @OnClick(R.id.imv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getDataFailCallBack(String errorMsg) {
        stopLoadData();
        // Undoes the increment from initData so the next load-more asks for the same page again.
        // For example, a failed request for page 3 leaves page at 2, and the next scroll requests
        // 3 again. A failed refresh leaves page at 1.
        if (!isRefresh && page > 1) {
            page--;
        }
        ToastUtil.showMsgToast("获取数据失败，请重试");
    }

    @Override
    public void getDataSuccessCallBack(String result) {
        stopLoadData();
        Gson gson = new Gson();
        UsualQuestionBean questionBean = gson.fromJson(result, UsualQuestionBean.class);
        // A null bean from Gson shows the failure toast and leaves the list untouched.
        if (questionBean != null) {
            if (questionBean.getList() != null && questionBean.getList().size() > 0) {
                hasMore = true;
                if (isRefresh) {
                    questionAdapter.setAllDataList(questionBean.getList());
                } else {
                    questionAdapter.addAllDataList(questionBean.getList());
                }
            } else {
                // An empty page, even on a refresh, keeps the current list as it is and marks the
                // end of the data.
                setLoadMoreIsLastPage();
            }

        } else {
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each Call still held, then empties the set; by this point the callbacks are no
        // longer wanted.
        if (callSet != null) {
            Iterator iterator = callSet.iterator();
            while (iterator.hasNext()) {
                Call call = (Call) iterator.next();
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
