/*
 * Shows a pull-to-refresh screen with a horizontal strip of top ads and a vertical list of preview
 * videos, and drives playback within that list. initView builds both lists and starts the first
 * load through the presenter; each request's Call goes into callSet so onDestroy can cancel any
 * still running. The presenter replies through getDataSuccessCallBack or getDataFailCallBack, and
 * both end the refresh animation first. Playback follows visibility: hiding or stopping the
 * fragment pauses the adapter, showing it resumes it, and destruction releases all players. When a
 * video ends, the list scrolls to the next item and plays it.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.view.WindowManager;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.video.meng.guo.Icontract.IAdvanceContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.TabAdvanceAdapter;
import com.video.meng.guo.adapter.TabAdvanceTopAdAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.AdvanceBean;
import com.video.meng.guo.presenter.TabAdvancePresenter;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.ToastUtil;
import com.video.meng.guo.widget.TabHomeRecyclerView;
import com.video.meng.library.ptr.PtrFrameLayout;
import com.video.meng.library.ptr.PtrHandler;
import com.video.meng.library.ptr.header.MaterialHeader;

import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;

/**
 * 预告
 *
 */
public class TabAdvanceFragment extends BaseFragment implements IAdvanceContact.View {

    @BindView(R.id.nested_scroll_view)
    NestedScrollView nestedScrollView;
    @BindView(R.id.advance_recycler_view)
    RecyclerView advanceRecyclerView;
    @BindView(R.id.ad_recycler_view)
    TabHomeRecyclerView adRecyclerView;
    @BindView(R.id.ptr_layout)
    PtrFrameLayout ptrLayout;

    /**
     * Set once initView has run; onHiddenChanged checks it so that a show event arriving before
     * the views exist does not call onResume on a still-null adapter.
     */
    private boolean isCreateView = false;
    private TabAdvanceTopAdAdapter tabTopAdAdapter;
    private TabAdvanceAdapter tabAdvanceAdapter;

    /**
     * Index of the item last started or auto-advanced; onPlayEnd computes the next index from the
     * ended position, not from this field.
     */
    private int currPlayPosition = 0;//当前播放视频位置

    /**
     * Every request started by initData, including each pull-to-refresh, is added here and none is
     * removed before onDestroy cancels and clears them all.
     */
    private Set<Call> callSet;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_advance;
    }


    @Override
    protected BasePresenter createPresenter() {
        return TabAdvancePresenter.getInstance();
    }

    @Override
    protected void initView() {
        isCreateView = true;
        // Must exist before initData runs at the end of initView, since initData adds to it.
        callSet = new HashSet<>();
        //刷新
        MaterialHeader header = new MaterialHeader(getContext());
        ptrLayout.setHeaderView(header);
        // The header is both drawn and notified of pull progress, so its animation follows the
        // gesture.
        ptrLayout.addPtrUIHandler(header);

        //顶部广告
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adRecyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off for both lists so the outer NestedScrollView scrolls them as one
        // page, which is the scroll position checkCanDoRefresh tests.
        adRecyclerView.setNestedScrollingEnabled(false);
        tabTopAdAdapter = new TabAdvanceTopAdAdapter(getContext());
        adRecyclerView.setAdapter(tabTopAdAdapter);

        //预告视频列表
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        advanceRecyclerView.setLayoutManager(manager);
        advanceRecyclerView.setNestedScrollingEnabled(false);
        tabAdvanceAdapter = new TabAdvanceAdapter(getContext());
        advanceRecyclerView.setAdapter(tabAdvanceAdapter);

        if (getActivity() != null) {
            // The flag is added to the activity's window and this class never clears it, so it
            // stays for the whole activity.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  //保持屏幕常亮
        }
        initData();
    }

    private void initData() {
        // Does nothing if the base fragment holds another presenter type; the returned Call is
        // kept so onDestroy can cancel it.
        if (fPresenter instanceof TabAdvancePresenter) {
            Call call = ((TabAdvancePresenter) fPresenter).getAdvanceData(getContext());
            callSet.add(call);
        }
    }

    @Override
    protected void initListener() {
        ptrLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                boolean canRefresh = true;
                if (adRecyclerView != null && !adRecyclerView.isCanRefresh()) {
                    canRefresh = false;
                }
                return canRefresh && (nestedScrollView.getScrollY() == 0);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The pull animation keeps running until a success or fail callback calls
                // stopLoadData.
                initData();
            }
        });
        tabAdvanceAdapter.setOnAdvanceVideoPlayListener(new TabAdvanceAdapter.OnAdvanceVideoPlayListener() {
            @Override
            public void onClickMidPlay(int position) {
                currPlayPosition = position;
            }

            @Override
            public void onClickScreen() {

            }

            @Override
            public void onClickLeftPlay(int position) {
                currPlayPosition = position;
            }

            @Override
            public void onPlayEnd(int position) {
                // Advances only when a later item exists: with 5 videos, an end at position 3
                // plays item 4, while an end at position 4 stops there.
                if (position < tabAdvanceAdapter.getBeanList().size() - 1) {
                    currPlayPosition = position + 1;
                    advanceRecyclerView.scrollToPosition(currPlayPosition);
                    tabAdvanceAdapter.playNextVideo(currPlayPosition);
                }
            }

            @Override
            public void onSeekBarChange() {

            }
        });

        // Tapping an ad opens its url as a web page; the position is not used.
        tabTopAdAdapter.setOnItemClickListener((bean, position) -> CommonUtil.toWebPage(getContext(), bean.getUrl()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            tabAdvanceAdapter.onPause(); //停止播放
        } else {
            if (isCreateView) {
                tabAdvanceAdapter.onResume(); //开始播放
            }
        }
    }

    private void stopLoadData() {
        // ptrLayout is a bound field, so it is checked in case a callback arrives after the
        // bindings are cleared.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    @Override
    public void getDataFailCallBack(String message) {
        stopLoadData();
        ToastUtil.showMsgToast(message);
    }

    @Override
    public void getDataSuccessCallBack(String json) {
        stopLoadData();
        AdvanceBean bean = new Gson().fromJson(json, AdvanceBean.class);
        // A null parse result shows a message and leaves both lists untouched.
        if (bean == null) {
            ToastUtil.showMsgToast("暂无预告");
        } else {
            parserJson(bean);
        }
    }

    private void parserJson(AdvanceBean bean) {
        // A missing or empty list leaves that adapter's current data in place, so a refresh that
        // returns no ads keeps the old ones on screen.
        if (bean.getAds() != null && bean.getAds().size() > 0) {
            tabTopAdAdapter.setDataList(bean.getAds());
        }

        if (bean.getVideo() != null && bean.getVideo().size() > 0) {
            tabAdvanceAdapter.setDataList(bean.getVideo());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops once the fragment is no longer visible; onResume here does not restart
        // it, and only onHiddenChanged does.
        tabAdvanceAdapter.onPause(); //停止播放
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending requests from calling back into a destroyed fragment; clearing
        // drops the references.
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
        tabAdvanceAdapter.exitAllPlay(); //播放器退出
    }
}
