/*
 * Screen that lists the user's collected videos, with pull-to-refresh, paged loading of 20 items
 * per page, and a delete mode. Requests go through MyCollectionPresenter with the user's token,
 * and results come back through getDataSuccessCallBack or getDataFailCallBack. The isRefresh flag,
 * set before each request, decides whether the returned page replaces the list or extends it. In
 * edit mode the adapter collects selections, and the bottom bar offers select-all and delete. A
 * successful delete reloads page one, leaves edit mode and posts an event. Every request's Call is
 * kept so it can be cancelled when the screen is destroyed.
 */
package com.video.meng.guo.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.video.meng.guo.R;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CollectionListBean;
import com.video.meng.guo.bean.EventObject;
import com.video.meng.guo.bean.MsgBean;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.utils.DataUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.utils.ViewUtil;
import com.video.meng.guo.videoplayer.VideoPlayerActivity3;
import com.video.meng.guo.widget.EndlessRecyclerOnScrollListener;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionListActivity extends BaseActivity implements ICollectionContact.View {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.collection_recycler_view)
    RecyclerView collectionRecyclerView;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;
    @BindView(R.id.tv_choose_all_or_not)
    TextView tvChooseAllOrNot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;

    /**
     * Every request started here, kept so onDestroy can cancel any that are still running.
     */
    private Set<Call> callSet;

    @Override
    public void initView() {
        // Created before the first initData call, which adds to it.
        callSet = new HashSet<>();
        MaterialHeader header = new MaterialHeader(this);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        collectionRecyclerView.setLayoutManager(manager);
        myCollectionAdapter = new MyCollectionAdapter(this);
        collectionRecyclerView.setAdapter(myCollectionAdapter);
        // The first load fetches page 1.
        initData(true);
    }

    private MyCollectionAdapter myCollectionAdapter;
    /**
     * Kind of the most recent request. The success callback reads it to choose between replacing
     * and appending.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when a page comes back empty. After that, scrolling to the end only shows a toast.
     * Set again whenever a page has data.
     */
    private boolean hasMore = true;
    private int page = 1;
    private int pageSize = 20;

    /**
     * Requests page 1 on refresh and the next page otherwise; for example, after pages 1 and 2 a
     * load-more requests page 3. The page number moves forward before the request is sent.
     */
    private void initData(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // With any other presenter type, nothing is requested.
        if (iPresenter instanceof MyCollectionPresenter) {
            String token = UserInfoManager.getInstance(this).getToken();
            Call collectionList = ((MyCollectionPresenter) iPresenter).getCollectionList(this, token, page, pageSize);
            callSet.add(collectionList);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return MyCollectionPresenter.getInstance();
    }

    @Override
    public void initListener() {
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is refused while the list is empty; otherwise the decision is
                // left to ViewUtil.booleanRefresh on the recycler view.
                if (myCollectionAdapter.getDataList() != null && myCollectionAdapter.getDataList().size() > 0) {
                    return ViewUtil.booleanRefresh(collectionRecyclerView);
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData(true);
            }
        });
        collectionRecyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (hasMore) {
                    initData(false);
                } else {
                    setLoadMoreIsLastPage();
                }
            }
        });
        myCollectionAdapter.setOnItemClickListener((bean, position) -> {
            VideoPlayerActivity3.startPlayerAct(MyCollectionListActivity.this, bean.getVod_id());
        });
        // The delete label shows the count once anything is selected; for example, 3 selected
        // gives 删除（3）.
        myCollectionAdapter.setOnCountNumberListener(selectedNumber -> {
            if (selectedNumber == 0) {
                tvDelete.setText("删除");
            } else {
                tvDelete.setText(String.format("删除（%s）", selectedNumber));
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

    @Override
    public void getDataFailCallBack(String msg) {
        // Ends the refresh animation whether or not a refresh was running.
        stopLoadData();
        if (!isRefresh && page > 1) {
            page--;
        }
        ToastUtil.showMsgToast("获取数据失败，请重试");
    }

    @Override
    public void getDataSuccessCallBack(String value) {
        stopLoadData();
        CollectionListBean listBean = new Gson().fromJson(value, CollectionListBean.class);
        if (listBean != null) {
            // A non-empty page turns load-more back on. On a refresh it replaces the rows; on
            // load-more it is appended after them.
            if (listBean.getList() != null && listBean.getList().size() > 0) {
                hasMore = true;
                if (isRefresh) {
                    myCollectionAdapter.setAllDataList(listBean.getList());
                } else {
                    myCollectionAdapter.addAllDataList(listBean.getList());
                }
            } else {
                //刷新结果为空时清空旧数据
                if (isRefresh) {
                    myCollectionAdapter.setAllDataList(new ArrayList<>());
                }
                // Any empty page, on refresh or load-more, stops further load-more requests.
                setLoadMoreIsLastPage();
            }
        } else {
            // A body that parses to null is reported like a failed request.
            ToastUtil.showMsgToast("获取数据失败，请重试");
        }
    }

    @Override
    public int getView() {
        return R.layout.activity_my_collection_list;
    }

    @OnClick({R.id.imv_back, com.video.enlienli.R.id.tv_edit, R.id.tv_cancel, R.id.tv_choose_all_or_not, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case com.video.enlienli.R.id.tv_edit:
                //判断是否为空
                if (myCollectionAdapter.getDataList() != null && myCollectionAdapter.getDataList().size() > 0) {
                    editOrCancel(true);
                }
                break;
            case R.id.tv_cancel:
                editOrCancel(false);
                break;
            case R.id.tv_choose_all_or_not:
                // isSelectAll tracks only this button's last action, and the label always names
                // the opposite action.
                if (!isSelectAll) {
                    myCollectionAdapter.setSelectAll(true);
                    tvChooseAllOrNot.setText("全不选");
                } else {
                    myCollectionAdapter.setSelectAll(false);
                    tvChooseAllOrNot.setText("全选");
                }
                isSelectAll = !isSelectAll;
                break;
            case R.id.tv_delete:
                // Deleting needs at least one selected entry. getSelectBeanData builds a fresh
                // sorted list on each call.
                if (myCollectionAdapter.getSelectBeanData().size() > 0) {
                    deleteCollectData();
                } else {
                    ToastUtil.showMsgToast("请选择需要删除的收藏记录");
                }
                break;
            default:
                break;
        }
    }

    private void deleteCollectData() {
        // Joins the selected ids in ascending order, separated by commas. For example, ids 3 and 7
        // build "3,7,", and the trailing comma is cut to give "3,7". Because the selection is
        // never empty here, the text has at least two characters, so the cut always applies.
        StringBuilder stringBuilder = new StringBuilder();
        for (CollectionListBean.CollectionBean bean : myCollectionAdapter.getSelectBeanData()) {
            stringBuilder.append(bean.getVod_id());
            stringBuilder.append(",");
        }
        String ids = "";
        if (stringBuilder.toString().length() > 1) {
            ids = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        }
        Call call = DataUtil.collectDelete(this, UserInfoManager.getInstance(this).getToken(), ids, new DataUtil.OnRequestListener() {
            @Override
            public void onSuccess(String value) {
                MsgBean msgBean = new Gson().fromJson(value, MsgBean.class);
                // Only a parsed body with code 1 counts as a successful delete.
                if (msgBean != null && msgBean.getCode() == 1) {
                    //删除成功
                    initData(true);
                    initCollection();
                    EventBus.getDefault().post(new EventObject(3, null));
                } else {
                    ToastUtil.showMsgToast("删除失败，请重试");
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showMsgToast(msg);
            }
        });
        // Kept so onDestroy can cancel the delete request too.
        callSet.add(call);
    }

    private boolean isSelectAll;

    /**
     * Returns the screen to browsing. It leaves edit mode and empties the selection, which also
     * resets the delete label through the count listener. It then restores both button labels.
     */
    private void initCollection() {
        isSelectAll = false;
        editOrCancel(false);
        myCollectionAdapter.setSelectAll(false);
        tvChooseAllOrNot.setText("全选");
        tvDelete.setText("删除");
    }

    /**
     * true shows the cancel button and the bottom bar and puts the adapter into edit mode; false
     * does the reverse. The selection itself is not touched here.
     */
    private void editOrCancel(boolean b) {
        if (b) {
            tvEdit.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            llBottomBtn.setVisibility(View.VISIBLE);
            myCollectionAdapter.setEdit(true);
        } else {
            tvEdit.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
            myCollectionAdapter.setEdit(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callSet != null) {
            // Cancels every call this screen started, then empties the set.
            for (Call call : callSet) {
                if (call != null) {
                    call.cancel();
                }
            }
            callSet.clear();
        }
    }
}
