/*
 * Shows a paged list of point records, filtered by one of four tabs whose index 0 to 3 is sent as
 * the type of each request. Refresh, load-more and tab taps change the shared page, type and mList
 * state and then call getPointList, which asks OkHttpTask for one page with the user's token.
 * Replies are parsed with Gson and appended to mList; replies for a tab no longer shown are
 * dropped, and a failed request rolls the page back.
 */
package com.video.meng.guo.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.PointListAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.PointBean;
import com.video.meng.guo.http.OkHttpRequestManager;
import com.video.meng.guo.http.OkHttpTask;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.LogUtil;
import com.video.meng.guo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PointListActvity extends BaseActivity {

    @BindView(R.id.imv_point_back)
    ImageView mImvPointBack;
    @BindView(R.id.tv_point_title)
    TextView mTvPointTitle;
    @BindView(R.id.tv_point_all)
    TextView mTvPointAll;
    @BindView(R.id.tv_point_point)
    TextView mTvPointPoint;
    @BindView(R.id.tv_point_tixian)
    TextView mTvPointTixian;
    @BindView(R.id.tv_point_chongzhi)
    TextView mTvPointChongzhi;
    @BindView(R.id.recycler_point)
    RecyclerView mRecyclerPoint;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the latest request; reset to 1 by refresh and tab taps, raised by load-more.
     */
    private  int page=1;
    private int pageSize=20;
    /**
     * Total pages as last reported by the server; load-more stops once page passes it.
     */
    private int pageCount=1;
    /**
     * Index of the selected tab, 0 for the all tab up to 3; replies whose request type differs
     * from it are ignored.
     */
    private int type=0;
    private LinearLayoutManager linearLayoutManager;
    private PointListAdapter mPointListAdapter;
    /**
     * Handed to the adapter once at construction and then changed in place, so each change is
     * followed by notifyDataSetChanged.
     */
    private List<PointBean.ListBean> mList=new ArrayList<>();
    @Override
    public int getView() {
        return R.layout.activity_point_list;
    }

    @Override
    public void initView() {

        linearLayoutManager=new LinearLayoutManager(this);
        mPointListAdapter=new PointListAdapter(R.layout.item_point_list,mList);
        mRecyclerPoint.setLayoutManager(linearLayoutManager);
        mRecyclerPoint.setAdapter(mPointListAdapter);
        initData();

    }

    private void initData() {
        setBack(R.id.tv_point_all);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
              // Clearing the list before fetching page 1 makes the reply replace the old records
              // rather than append to them.
              page=1;
              mList.clear();
                getPointList(type,page,pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // page is incremented before the check. With pageCount 3, load-more fetches pages
                // 2 and 3; the next attempt makes page 4, so it reports no more data without a request.
                page++;
                if (page <= pageCount) {
                    refreshLayout.setNoMoreData(false);
                    getPointList(type,page,pageSize);
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
        });
        mList.clear();
        // The literal 0 matches the initial value of type, and page is still 1 on first show.
        getPointList(0,page,pageSize);
    }

    private void getPointList(int type, int page, int pageSize) {
        // Notifying before the request lets a just-cleared list show empty while the reply is
        // pending.
        mPointListAdapter.notifyDataSetChanged();
        // The type and page parameters shadow the fields, so the callbacks below compare and
        // restore using the values of this request.
        OkHttpTask.getPointList(PointListActvity.this, UserInfoManager.getInstance(PointListActvity.this).getToken(), type, page, pageSize, new OkHttpRequestManager.ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // Drops a late reply for another tab: a request for type 1 answered after
                // switching to type 2 gives 1 != 2, so nothing is appended.
                if (type != PointListActvity.this.type) {
                    return;
                }
                // Both spinners are stopped on every successful reply for the shown tab, whichever
                // gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                LogUtil.log_e("积分记录："+result);
                PointBean pointBean=new Gson().fromJson(result,PointBean.class);
                if(pointBean!=null){
                    // pageCount is taken from any parsed reply, even one whose code is not 1; a
                    // null parse result leaves all state unchanged.
                    pageCount=pointBean.getPagecount();
                    if (pointBean.getCode()==1){
                        mList.addAll(pointBean.getList());
                        mPointListAdapter.notifyDataSetChanged();
                    }else {
                      ToastUtil.showMsgToast(pointBean.getMsg());
                    }
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (type != PointListActvity.this.type) {
                    return;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment: if page 3 fails, the field becomes 2, so the
                // next load-more asks for page 3 again. Page 1 is never rolled back.
                if (page > 1) {
                    PointListActvity.this.page = page - 1;
                }
                ToastUtil.showMsgToast(errorMsg);

            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.imv_point_back, R.id.tv_point_all, R.id.tv_point_point, R.id.tv_point_tixian, R.id.tv_point_chongzhi})
    public void onViewClicked(View view) {
        // Each tab case highlights its tab, sets type, resets page to 1, clears the list and
        // fetches, so switching tabs always starts from an empty first page.
        switch (view.getId()) {
            case R.id.imv_point_back:
                finish();
                break;
            case R.id.tv_point_all:
                //全部
                setBack(view.getId());
                type=0;
                page=1;
                mList.clear();
                getPointList(type,page,pageSize);
                break;
            case R.id.tv_point_point:
                //积分
                setBack(view.getId());
                type=1;
                page=1;
                mList.clear();
                getPointList(type,page,pageSize);
                break;
            case R.id.tv_point_tixian:
                setBack(view.getId());
                type=2;
                page=1;
                mList.clear();
                getPointList(type,page,pageSize);
                break;
            case R.id.tv_point_chongzhi:
                setBack(view.getId());
                type=3;
                page=1;
                mList.clear();
                getPointList(type,page,pageSize);
                break;
        }
    }

    /**
     * id must belong to a TextView, since it is cast; all four tabs are reset to gray text on a
     * transparent background before the chosen one gets the highlight shape and white text.
     */
    private void setBack(int id) {
        TextView view= (TextView) findViewById(id);
        mTvPointAll.setTextColor(getResources().getColor(R.color.color_bg_gray11));
        mTvPointPoint.setTextColor(getResources().getColor(R.color.color_bg_gray11));
        mTvPointTixian.setTextColor(getResources().getColor(R.color.color_bg_gray11));
        mTvPointChongzhi.setTextColor(getResources().getColor(R.color.color_bg_gray11));
        mTvPointAll.setBackgroundResource(R.color.transparent);
        mTvPointPoint.setBackgroundResource(R.color.transparent);
        mTvPointTixian.setBackgroundResource(R.color.transparent);
        mTvPointChongzhi.setBackgroundResource(R.color.transparent);
        view.setBackgroundResource(R.drawable.shape_point_type);
        view.setTextColor(getResources().getColor(R.color.color_white));
    }
}
