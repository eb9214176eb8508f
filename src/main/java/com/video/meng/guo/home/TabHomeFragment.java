/*
 * Builds the home tab: a horizontal title strip and a ViewPager whose pages come from navigation
 * data fetched by the presenter. initView sets up the strip, loads the user's avatar and starts
 * the request. getDataSuccessCallBack parses the list, saves the raw JSON through CommonUtil and
 * creates one page per entry: the first is a HomePageOneFragment and the rest are
 * HomeTypeFragment. Pager and strip stay in step both ways, since selecting a page highlights its
 * title and tapping a title switches page. Header buttons open search, sifting, watch records or
 * personal info, and the last two require a logged-in user.
 */
package com.video.meng.guo.home;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.video.meng.guo.Icontract.IHomeContact;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.HomePagerAdapter;
import com.video.meng.guo.adapter.TabHomeTitleAdapter;
import com.video.meng.guo.base.BaseFragment;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CommonBean;
import com.video.meng.guo.bean.NavigationDataBean;
import com.video.meng.guo.home.pageOne.HomePageOneFragment;
import com.video.meng.guo.home.pageOne.HomeTypeFragment;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.guo.person.PersonalInfoActivity;
import com.video.meng.guo.presenter.TabHomePresenter;
import com.video.meng.guo.record.WatchRecordListActivity;
import com.video.meng.guo.search.SearchVideoActivity;
import com.video.meng.guo.search.SiftingVideoActivity;
import com.video.meng.guo.utils.CommonUtil;
import com.video.meng.guo.utils.GlideUtil;
import com.video.meng.guo.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;

/**
 * tab 1 首页
 */
public class TabHomeFragment extends BaseFragment implements IHomeContact.View {
    private static final String TAG = "TabHomeFragment";

    @BindView(R.id.title_recycler_view)
    RecyclerView titleRecyclerView;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;
    @BindView(R.id.tv_sifting)
    TextView tvSifting;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.imv_look_record)
    ImageView imvLookRecord;
    @BindView(R.id.home_view_pager)
    ViewPager homeViewPager;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    private TabHomeTitleAdapter tabHomeTitleAdapter;

    /**
     * Holds the navigation requests so onDestroy can cancel them.
     */
    private Set<Call> callSet;
    /**
     * Starting values only; each tap on the sifting button overwrites both from the title adapter.
     */
    private int typeId = 1;
    private String typeTitle = "";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tab_home;
    }

    @Override
    protected BasePresenter createPresenter() {
        return TabHomePresenter.getInstance();
    }

    @Override
    protected void initView() {
        callSet = new HashSet<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecyclerView.setLayoutManager(linearLayoutManager);
        tabHomeTitleAdapter = new TabHomeTitleAdapter(getContext());
        titleRecyclerView.setAdapter(tabHomeTitleAdapter);

        // Relative image paths get a fixed host prefix, while values starting with http, which
        // includes https, pass through unchanged.
        String headUrl = UserInfoManager.getInstance(getContext()).getHeadImg();
        if (getContext() != null) {
            if (!headUrl.startsWith("http")) {
                headUrl = System.getProperty("meng.media.url", "https://media.example/") + headUrl;
            }
            GlideUtil.setCircleImageViewAuto(headUrl, ivAvatar);
        }
        initData();
    }

    @Override
    protected void initListener() {
        homeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the first navigation entry, the HomePageOneFragment page, and shows
                // the record and avatar buttons; every other page hides them and shows the sifting
                // button.
                tabHomeTitleAdapter.setCurrentPosition(position);
                titleRecyclerView.scrollToPosition(position);
                if (position == 0) {
                    imvLookRecord.setVisibility(View.VISIBLE);
                    ivAvatar.setVisibility(View.VISIBLE);
                    tvSifting.setVisibility(View.GONE);
                } else {
                    imvLookRecord.setVisibility(View.GONE);
                    ivAvatar.setVisibility(View.GONE);
                    tvSifting.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The title's index is used as the page index, which holds because initLabel adds titles
        // and fragments in the same order.
        tabHomeTitleAdapter.setOnItemClickListener((bean, position) -> homeViewPager.setCurrentItem(position));
    }

    private void initData() {
        if (fPresenter instanceof TabHomePresenter) {
            // Skipped if the base fragment holds another presenter type; the Call is kept for
            // cancellation.
            Call call = ((TabHomePresenter) fPresenter).getHomeNavData(getContext());
            callSet.add(call);
        }
    }


    @OnClick({R.id.fl_search, R.id.tv_sifting, R.id.imv_look_record, R.id.ivAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_search:
                startToActivity(getActivity(), SearchVideoActivity.class);
                break;
            case R.id.tv_sifting:
                // Id and title are read from the title adapter at tap time and passed to the
                // sifting screen.
                typeId = tabHomeTitleAdapter.getTypeId();
                typeTitle = tabHomeTitleAdapter.getTypeTitle();
                SiftingVideoActivity.newInstance(getContext(), typeId, typeTitle);
                break;
            case R.id.imv_look_record:
                // Without a login, both the record and avatar buttons send the user to the login
                // page instead.
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), WatchRecordListActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            case R.id.ivAvatar:
                if (CommonUtil.isLogin(getContext())) {
                    startToActivity(getActivity(), PersonalInfoActivity.class);
                } else {
                    CommonUtil.toLoginPage(getActivity());
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void getDataSuccessCallBack(String json) {
        try {
            LogUtil.log_e("导航栏：" + json);
            // TypeToken keeps the generic List element type that Gson needs to build
            // NavigationDataBean objects rather than untyped maps.
            Type type = new TypeToken<List<NavigationDataBean>>() {
            }.getType();
            List<NavigationDataBean> navigationDataBeans = new Gson().fromJson(json, type);
            // A null or empty list keeps the current pages and stores nothing; a parse error is
            // caught and printed, leaving the screen as it was.
            if (navigationDataBeans != null && navigationDataBeans.size() > 0) {
                CommonUtil.setNavigationData(getContext(), json);
                initLabel(navigationDataBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLabel(List<NavigationDataBean> navigationDataBeans) {
        ArrayList<CommonBean> titleDataBeans = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < navigationDataBeans.size(); i++) {
            NavigationDataBean bean = navigationDataBeans.get(i);
            // Both branches add the same kind of title, and only the first entry's page differs in
            // fragment class.
            if (i == 0) {
                //首页
                titleDataBeans.add(new CommonBean(bean.getId(), 0, bean.getName()));
                fragments.add(HomePageOneFragment.newInstance(bean.getId()));
            } else {
                titleDataBeans.add(new CommonBean(bean.getId(), 0, bean.getName()));
                fragments.add(HomeTypeFragment.newInstance(bean.getId()));
            }
        }
        tabHomeTitleAdapter.setAllDataList(titleDataBeans);

        // The child fragment manager is used because the pages are nested inside this fragment; a
        // new adapter replaces any earlier pages.
        HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), fragments);
        homeViewPager.setAdapter(adapter);
        homeViewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any navigation request still running so it cannot call back into a destroyed
        // fragment.
        if (callSet != null) {
            for (Call call : callSet) {
                call.cancel();
            }
            callSet.clear();
        }
    }

    /**
     * Failures and change callbacks are ignored, so a failed load leaves whatever pages are
     * already shown.
     */
    @Override
    public void getDataFailCallBack(String message) {
    }

    @Override
    public void getDataChangeSuccessCallBack(String json) {
    }

    @Override
    public void getDataChangeFailCallBack(String message) {
    }
}
