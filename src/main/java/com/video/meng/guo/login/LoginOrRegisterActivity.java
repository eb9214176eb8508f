/*
 * Screen hosting a two-page pager, with login at index 0 and register at index 1, and tab texts
 * that mark the current page. initView reads the starting index from the CURR_INDEX extra, builds
 * both fragments in that order and selects the page. initListener keeps the tabs in step with
 * swipes. switchCurrentPage recolours the tabs, moves the underline drawable and sets the pager
 * item, and LoginFragment also calls it to reach the register page.
 */
package com.video.meng.guo.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.video.meng.guo.R;
import com.video.meng.guo.adapter.HomePagerAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.utils.ImageUtil;
import com.video.meng.guo.widget.ContentViewPager;

import java.util.ArrayList;

public class LoginOrRegisterActivity extends BaseActivity {
    /**
     * Intent extra key for the first page to show: 0 for login, 1 for register.
     */
    public static final String CURR_INDEX = "currIndex";
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(com.video.enlienli.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.login_view_pager)
    ContentViewPager loginViewPager;
    /**
     * Page shown at start; stays 0 when there is no intent.
     */
    private int currIndex = 0;
    @Override
    public void initView() {
        setStatusBarColor(this, R.color.color_shape_bg_blue1);
        if (getIntent() != null) {
            currIndex = getIntent().getIntExtra(CURR_INDEX, 0);
            // Values above 1 fall back to login; for example, an extra of 5 opens page 0.
            if (currIndex > 1) {
                currIndex = 0;
            }
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new LoginFragment());
        fragments.add(new RegisterFragment());
        HomePagerAdapter homePagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        loginViewPager.setAdapter(homePagerAdapter);
        // The offscreen limit is set to the adapter's page count, so the pages next to the current
        // one are kept while the user switches.
        loginViewPager.setOffscreenPageLimit(homePagerAdapter.getCount());
        loginViewPager.setCurrentItem(currIndex);
        // Besides moving the pager, switchCurrentPage sets the tab colours and the underline for
        // the starting page.
        switchCurrentPage(currIndex);
    }

    @Override
    public void initListener() {
        loginViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through switchCurrentPage so the tabs follow the page; its
                // setCurrentItem call then targets the page already shown.
                switchCurrentPage(position);
                // requestLayout after a page change re-measures the pager against its pages.
                loginViewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getView() {
        return R.layout.activity_login_or_register;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.imv_back, R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back closes the screen without setting a result, unlike a successful login in
            // LoginFragment.
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_login:
                switchCurrentPage(0);
                break;
            case R.id.tv_register:
                switchCurrentPage(1);
                break;
        }
    }

    /**
     * Only indexes 0 and 1 change anything; other values leave the tabs and the pager unchanged.
     * The selected tab gets purple4 text and the icon_view_bottom drawable; the other tab gets
     * gray8 text and is passed 0 as its drawable id.
     */
    public void switchCurrentPage(int index) {
        if (index == 0) {
            tvLogin.setTextColor(getResources().getColor(R.color.color_text_purple4));
            tvRegister.setTextColor(getResources().getColor(R.color.color_text_gray8));
            ImageUtil.setDrawableBottom(this, tvLogin, R.mipmap.icon_view_bottom);
            ImageUtil.setDrawableBottom(this, tvRegister, 0);
            loginViewPager.setCurrentItem(0);
        } else if (index == 1) {
            tvLogin.setTextColor(getResources().getColor(R.color.color_text_gray8));
            tvRegister.setTextColor(getResources().getColor(R.color.color_text_purple4));
            ImageUtil.setDrawableBottom(this, tvLogin, 0);
            ImageUtil.setDrawableBottom(this, tvRegister, R.mipmap.icon_view_bottom);
            loginViewPager.setCurrentItem(1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter; the login fragment supplies its own through
        // createPresenter.
        return null;
    }
}
