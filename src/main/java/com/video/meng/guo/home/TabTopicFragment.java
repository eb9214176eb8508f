/*
 * Shows a paged list of topics with pull-to-refresh and load-more. initView builds the list and
 * requests the current page. Refresh resets to page 1, load-more moves to the next page, and
 * replies either replace or append the list. A failed load-more rolls the page back. EventBus
 * events, registered with the view and unregistered with it, open a topic detail screen or the
 * video player.
 */
package com.video.meng.guo.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.meng.guo.Icontract.ITopicContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.TabTopicAdAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.TopicBean;
import com.video.meng.guo.eventbus.TopicEvent1;
import com.video.meng.guo.eventbus.TopicEvent2;
import com.video.meng.guo.presenter.TopicPresenter;
import com.video.meng.guo.topic.TopicDetailActivity;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.view.SpaceItemDecoration2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabTopicFragment extends BaseFragment implements ITopicContact.View {
    @BindView(R.id.rv_topic)
    RecyclerView rv_topic;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private TabTopicAdAdapter topicAdAdapter ;
    private Set<Call> callSet ;
    /**
     * Read once in initView, in pixels, and passed to the adapter.
     */
    private int screenWidth ;
    /**
     * The 1-based page to request; the reply callbacks read it later, so it must not change
     * between a request and its reply.
     */
    private int page = 1 ;
    /**
     * Taken from the last non-empty reply, and starts at 1 so that load-more stops after the first
     * page until a reply arrives.
     */
    private int pageCount = 1 ;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this) ;
    }

    @Override
    protected void initView() {
        callSet = new HashSet<>() ;
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) ;
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_topic.setLayoutManager(linearLayoutManager);

        rv_topic.addItemDecoration(new SpaceItemDecoration2(18));
        topicAdAdapter = new TabTopicAdAdapter(getContext(),screenWidth) ;
        rv_topic.setAdapter(topicAdAdapter);

        initData() ;
    }


    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again at page 1 and re-enables load-more after an earlier "no
                // more data".
                page = 1 ;
                TabTopicFragment.this.refreshLayout.setNoMoreData(false);
                initData() ;
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the check, so pages up to pageCount are requested.
                page += 1 ;
                // For example, with pageCount 3 and page 3 loaded, the next load-more makes page 4
                // and marks no more data; page stays at 4 until a refresh resets it.
                if(page <= pageCount){
                    TabTopicFragment.this.refreshLayout.setNoMoreData(false);
                    initData() ;
                }else {
                    TabTopicFragment.this.refreshLayout.setNoMoreData(true);
                }
            }
        });

    }

    /**
     * Requests the current page with 10 items per page. Nothing happens unless the presenter is a
     * TopicPresenter.
     */
    private void initData() {
        if(fPresenter instanceof TopicPresenter){
            HashMap<String,Object> params = new HashMap<>() ;
            params.put("page",page);
            params.put("limit",10);
            Call call = ((TopicPresenter) fPresenter).getTopicData(getContext(),params) ;
            callSet.add(call);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_topic;
    }

    @Override
    protected BasePresenter createPresenter() {
        return TopicPresenter.getInstance();
    }

    @Override
    public void getDataSuccessCallBack(String successMsg) {
        LogUtil.log_e("专题：" + successMsg);

        // Both indicators are finished whichever one started, so neither keeps spinning.
        refreshLayout.finishRefresh(true);
        refreshLayout.finishLoadMore();

        TopicBean topicBean = new Gson().fromJson(successMsg, TopicBean.class) ;
        // Page 1 replaces the list and later pages are appended; empty replies are ignored, keeping
        // the old data and pageCount.
        if(topicBean !=null && topicBean.getList()!=null && topicBean.getList().size() > 0){
            pageCount = topicBean.getPagecount() ;
            if (page == 1) topicAdAdapter.setDataList(topicBean.getList()); else topicAdAdapter.addAllDataList(topicBean.getList());
        }
    }

    @Override
    public void getDataFailCallBack(String failMsg) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore();
        // Rolls back a failed load-more so that the next one asks for the same page again; for
        // example, if page 3 fails, page goes back to 2. Page 1 never drops below 1.
        if (page > 1) page -= 1 ;
        ToastUtil.showMsgToast(failMsg);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpTopicDetail(TopicEvent1 topicEventType1){
        Intent intent = new Intent(getContext(), TopicDetailActivity.class) ;
        intent.putExtra("topicId", topicEventType1.getTopicId()) ;
        getContext().startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void jumpVideoPlayer(TopicEvent2 topicEventType2){
        // Opens the player for the video id carried by the event.
        VideoPlayerActivity3.startPlayerAct(getContext(),topicEventType2.getVedioId());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
