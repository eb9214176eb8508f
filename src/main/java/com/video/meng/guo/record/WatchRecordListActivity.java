/*
 * Screen that lists locally stored watch records page by page, with pull-to-refresh and load-more
 * on scroll. initData reads a page from DBManager synchronously and passes it to
 * getDataSuccessCallBack, which replaces or appends rows according to isRefresh. An edit mode
 * shows the bottom bar for select-all and delete. Deleting removes the selected ids from the
 * database, reloads page one, leaves edit mode and posts an EventObject on the default EventBus.
 */
package com.video.meng.guo.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.db.DBManager;
import com.video.meng.guo.db.WatchRecordVideoBean;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.utils.ViewUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.EndlessRecyclerOnScrollListener;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class WatchRecordListActivity extends BaseActivity {


    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.watch_recycler_view)
    RecyclerView watchRecyclerView;

    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_choose_all_or_not)
    TextView tvChooseAllOrNot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    private WatchRecordAdapter watchRecordAdapter;
    /**
     * Set by each initData call and read by getDataSuccessCallBack to choose between replacing and
     * appending rows.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when a load-more returns nothing, after which further scroll loads only show the
     * last-page toast.
     */
    private boolean hasMore = true;
    /**
     * Pages are 1-based; with a pageSize of 20, the second load-more requests page 3.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean isSelectAll;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_watch_record_list;
    }

    @Override
    public void initView() {
        MaterialHeader header = new MaterialHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        watchRecyclerView.setLayoutManager(layoutManager);
        watchRecordAdapter = new WatchRecordAdapter(this);
        watchRecyclerView.setAdapter(watchRecordAdapter);
        // The adapter must be attached before this first load, because getDataSuccessCallBack
        // writes into it.
        initData(true);
    }

    /**
     * A refresh resets the page to 1, and a load-more increments it before the query. The database
     * read is synchronous, so rows are shown before this method returns.
     */
    private void initData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            ++page;
        }
        ArrayList<WatchRecordVideoBean> list = DBManager.getInstance(this).getWatchRecordVideoList(page, pageSize);
        getDataSuccessCallBack(list);
    }


    @Override
    public void initListener() {
        //设置列表下拉刷新监听
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is refused on an empty list. Otherwise the decision is left to
                // ViewUtil.booleanRefresh on the recycler.
                if (watchRecordAdapter.getDataList() == null || watchRecordAdapter.getDataList().size() <= 0) {
                    return false;
                } else {
                    return ViewUtil.booleanRefresh(watchRecyclerView);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptr) {
                initData(true);
            }
        });

        //设置列表滚动加载更多监听
        watchRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    initData(false);
                } else {
                    setLoadMoreIsLastPage();
                }
            }
        });

        // Outside edit mode, a tap opens the player for that record's video id.
        watchRecordAdapter.setOnItemClickListener((bean, iPosition) -> {
            VideoPlayerActivity3.startPlayerAct(WatchRecordListActivity.this, bean.getVideoId());
        });

        // Shows the selected count beside the delete label, or the bare label when it is 0.
        watchRecordAdapter.setOnCountNumberListener(count -> {
            if (count == 0) {
                tvDelete.setText("删除");
            } else {
                tvDelete.setText(String.format("删除（%s）", count));
            }
        });

    }


    private void setLoadMoreIsLastPage() {
        hasMore = false;
        ToastUtil.showMsgToast("没有数据了");
    }

    /**
     * Ends any running pull-to-refresh animation; the null check covers calls made before views
     * are bound.
     */
    private void stopLoadData() {
        if (ptrLayout != null)
            ptrLayout.refreshComplete();
    }

    public void getDataFailCallBack() {
        stopLoadData();
        ToastUtil.showMsgToast("获取数据失败，请重试");
    }

    /**
     * A non-empty page resets hasMore and either replaces the rows (refresh) or appends them
     * (load-more). An empty first page clears the list and shows a no-records toast. An empty
     * later page marks the last page.
     */
    public void getDataSuccessCallBack(ArrayList<WatchRecordVideoBean> videoList) {
        stopLoadData();
        if (videoList != null && videoList.size() > 0) {
            hasMore = true;
            if (isRefresh) {
                watchRecordAdapter.setAllDataList(videoList);
            } else {
                watchRecordAdapter.addAllDataList(videoList);
            }
        } else {
            if (isRefresh) {
                watchRecordAdapter.setAllDataList(videoList);
                ToastUtil.showMsgToast("暂无观看记录");
            } else {
                setLoadMoreIsLastPage();
            }
        }
    }


    @OnClick({R.id.imv_back, com.video.enlienli.R.id.tv_edit, R.id.tv_cancel, R.id.tv_choose_all_or_not, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case com.video.enlienli.R.id.tv_edit:
                // Edit mode is entered only when there is at least one row to select.
                if (watchRecordAdapter.getDataList() != null && watchRecordAdapter.getDataList().size() > 0)
                    editOrCancel(true);
                break;
            case R.id.tv_cancel:
                editOrCancel(false);
                break;
            case R.id.tv_choose_all_or_not:
                // isSelectAll flips after the call, so the button label always names the next
                // action: select-none after selecting all, and the reverse.
                if (!isSelectAll) {
                    watchRecordAdapter.setSelectAll(true);
                    tvChooseAllOrNot.setText("全不选");
                } else {
                    watchRecordAdapter.setSelectAll(false);
                    tvChooseAllOrNot.setText("全选");
                }
                isSelectAll = !isSelectAll;
                break;
            case R.id.tv_delete:
                // getSelectBeanData builds a fresh sorted copy each time; the delete path calls it
                // again.
                if (watchRecordAdapter.getSelectBeanData().size() > 0) {
                    deleteWatchData();
                } else {
                    ToastUtil.showMsgToast("请选择需要删除的观看记录");
                }
                break;
        }
    }

    /**
     * Deletes each selected record by video id, then reloads page one so the list matches the
     * database. Only after that does it reset the edit and selection state.
     */
    private void deleteWatchData() {
        ArrayList<WatchRecordVideoBean> selectList = watchRecordAdapter.getSelectBeanData();
        for (WatchRecordVideoBean bean : selectList) {
            DBManager.getInstance(WatchRecordListActivity.this).deleteVideo(bean.getVideoId());
        }
        initData(true);
        initWatch();
        EventBus.getDefault().post(new EventObject(3, null));
    }

    /**
     * setSelectAll(false) empties selectedMap and reports 0, so selections from deleted rows do
     * not carry over. The labels are then reset to match.
     */
    private void initWatch() {
        isSelectAll = false;
        editOrCancel(false);
        watchRecordAdapter.setSelectAll(false);
        tvChooseAllOrNot.setText("全选");
        tvDelete.setText("删除");
    }

    /**
     * true shows the cancel button and bottom bar and puts the adapter in edit mode; false
     * reverses all three.
     */
    private void editOrCancel(boolean b) {
        if (b) {
            tvEdit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            llBottomBtn.setVisibility(View.VISIBLE);
            watchRecordAdapter.setEdit(true);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
            watchRecordAdapter.setEdit(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
