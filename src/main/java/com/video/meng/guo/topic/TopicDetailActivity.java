/*
 * Shows one topic's poster, name, movie count and a paged vertical list of its movies. The topic
 * id comes from the intent extra topicId, which is 0 if absent. initData sets page and asks
 * TopicPresenter2 for that page, keeping each returned Call so that onDestroy can cancel it.
 * Results return through the ITopicContact.View callbacks, which replace the list on refresh or
 * append to it on load-more, according to isRefresh as set by the latest initData call. pageCount,
 * derived from the total movie count, decides whether load-more requests another page.
 */
package com.video.meng.guo.topic;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.TopicDetailBean;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.view.SpaceItemDecoration2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

public class TopicDetailActivity extends BaseActivity implements ITopicContact.View {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.msg_recycler_view)
    RecyclerView msgRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_topic_name)
    TextView tv_topic_name;
    @BindView(R.id.tv_topic_num)
    TextView tv_topic_num;


    /**
     * The 1-based page of the latest request; stepped back when a load-more fails.
     */
    private int page = 1;
    /**
     * Not sent with the request; used only to derive pageCount from the total movie count.
     */
    private int pageSize = 20;
    /**
     * Starts at 1, so load-more is refused until the first response sets the real count.
     */
    private int pageCount = 1;
    /**
     * Shared by initData and the callbacks to tell a refresh from a load-more; only the latest
     * request's kind is remembered.
     */
    private boolean isRefresh = true;
    private TopicDetailAdapter topicAdapter;
    private int topicId;
    /**
     * Each issued Call is added here, and none is removed until onDestroy cancels and clears them
     * all.
     */
    private Set<Call> callSet;

    @Override
    public int getView() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initView() {
        callSet = new HashSet<>();
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        msgRecyclerView.setLayoutManager(manager);
        msgRecyclerView.addItemDecoration(new SpaceItemDecoration2(30));
        topicAdapter = new TopicDetailAdapter(this);
        msgRecyclerView.setAdapter(topicAdapter);

        Intent intent = getIntent();
        topicId = intent.getIntExtra("topicId", 0);
        initData(true);
    }

    /**
     * Sets the page counter and asks for that page of the topic.
     */
    private void initData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // A request is made only when the presenter is a TopicPresenter2.
        if (iPresenter instanceof TopicPresenter2) {
            HashMap<String, Object> addArgs = new HashMap<>();
            addArgs.put("id", topicId);
            addArgs.put("page", page);
            // This activity is passed as the view that receives the result callbacks.
            Call call = ((TopicPresenter2) iPresenter).getTopicDetail(this, addArgs);
            callSet.add(call);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return TopicPresenter2.getInstance();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData(true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with 45 movies, pageCount is 3. After page 2 has loaded, 2 < 3 requests
                // page 3, and the next pull finds 3 < 3 false and marks that there is no more
                // data.
                if (page < pageCount) {
                    TopicDetailActivity.this.refreshLayout.setNoMoreData(false);
                    initData(false);
                } else {
                    TopicDetailActivity.this.refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void getDataFailCallBack(String msg) {
        ToastUtil.showMsgToast("获取数据失败，请重试");
        // The refresh indicator is ended as failed. For a failed load-more, page is stepped back
        // so the next attempt asks for the same page again.
        refreshLayout.finishRefresh(false);
        if (!isRefresh) {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void getDataSuccessCallBack(String result) {
        // Both indicators are finished before parsing, whichever gesture started the request.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore();

        TopicDetailBean bean = new Gson().fromJson(result, TopicDetailBean.class);

        if (bean != null && bean.getCode() == 1) {
            Glide.with(this).load(bean.getData().getPic()).error(R.color.color_item_bg_gray2).placeholder(R.color.color_item_bg_gray2).into(iv);

            // Example: 41 movies gives 41 / 20 = 2.05, rounded up to 3 pages. 0 movies gives 0, so
            // the first load-more already reports no more data.
            pageCount = (int) Math.ceil((double) bean.getData().getVod_num() / pageSize);
            LogUtil.log_e("页数:" + pageCount + ",获取主题详情数据：" + result);
            // A refresh replaces the adapter's list; a load-more appends to it.
            if (isRefresh) {
                topicAdapter.setAllDataList(bean.getData().getVod_list());
            } else {
                topicAdapter.addAllDataList(bean.getData().getVod_list());
            }

            tv_topic_name.setText(bean.getData().getName());
            tv_topic_num.setText("共" + bean.getData().getVod_num() + "部电影");
        } else {
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }
    }

    @OnClick(R.id.imv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every call this screen issued, finished or not, and then empties the set.
        if (callSet != null) {
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
