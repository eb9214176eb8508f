/*
 * Shows a scrollable list of countries with phone codes and returns the chosen code. Country.json
 * from assets is parsed on a pool thread into groups. Each group is sorted, its first item gets
 * the group key, and its last item hides its divider. Four fixed rows go in front, and the list
 * reaches the main thread as a WHAT_UPDATE message through BaseHandler. A letter side bar scrolls
 * to the position that mList.indexOf gives for new CountryCodeBean(letter) and pops up that letter
 * in an index view. Tapping an item returns its code.
 */
package com.video.meng.guo.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.video.meng.guo.Icontract.OnItemClickListener;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.CountryCodeAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.bean.CountryBean;
import com.video.meng.guo.bean.CountryCodeBean;
import com.video.meng.guo.manager.ThreadPoolManager;
import com.video.meng.guo.utils.FilesUtil;
import com.video.meng.guo.utils.JsonUtil;
import com.video.meng.guo.widget.SideBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CountryCodeActivity extends BaseActivity {
    private static final String TAG = CountryCodeActivity.class.getSimpleName();
    /**
     * The only message type handleMessage acts on; obj carries the built list.
     */
    private static final int WHAT_UPDATE = 1;

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.index)
    TextView mIndex;
    @BindView(R.id.letterSideBarView)
    SideBar mLetterSideBarView;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Null until the loader's message arrives, so side-bar touches before then find no position.
     */
    private List<CountryCodeBean> mList;

    private BaseHandler mBaseHandler;

    /**
     * Last letter reported by the side bar, so repeated events for the same letter are skipped.
     */
    private String oldLetter = "";

    @Override
    public int getView() {
        return R.layout.activity_country_code;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // initHandler runs before initData because the loader delivers its result through
        // getHandler.
        initRv();
        initHandler();
        initData();
    }

    @Override
    public void initListener() {
        mLetterSideBarView.setOnSideBarTouchListener(new SideBar.SideBarTouchListener() {
            @Override
            public void onTouch(String letter, boolean isTouch) {
                // Returning early while the finger stays on one letter avoids re-scrolling and
                // re-animating. Empty letters are stored too, so coming back to the previous
                // letter after one acts again.
                if (oldLetter.equals(letter)) {
                    return;
                }

                Log.i(TAG, "letter=" + letter);
                Log.i(TAG, "isTouch=" + isTouch);
                if (!TextUtils.isEmpty(letter)) {
                    showCurrentIndex(letter);
                    // 获取当前字母所在位置
                    int position = mList == null ? -1 : mList.indexOf(new CountryCodeBean(letter));
                    if (position != -1) {
                        mRv.scrollToPosition(position);
                        // An offset of 0 puts the matched row at the very top, instead of just
                        // scrolling it into view.
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }

                oldLetter = letter;
            }
        });
    }

    /**
     * True while the index view is shown full size, so a new letter during that time only changes
     * the text.
     */
    private boolean isScale = false;

    /**
     * Each call posts its own hide after 650 ms, and an earlier hide is never cancelled. For
     * letters chosen at 0 ms and 400 ms, the first hide fires at 650 ms, so the second letter is
     * visible for only 250 ms.
     */
    private void showCurrentIndex(String letter) {
        mIndex.setText(letter);

        if (!isScale) {
            isScale = true;
            ViewCompat.animate(mIndex).scaleX(1).setInterpolator(new OvershootInterpolator()).setDuration(380).start();
            ViewCompat.animate(mIndex).scaleY(1).setInterpolator(new OvershootInterpolator()).setDuration(380).start();
        }

        postRunnableDelayed(new Runnable() {
            public void run() {
                ViewCompat.animate(mIndex).scaleX(0.0F).setDuration(380).start();
                ViewCompat.animate(mIndex).scaleY(0.0F).setDuration(380).start();
                isScale = false;
            }
        }, 650);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending hide runnables and any queued WHAT_UPDATE so they do not run after
        // destruction.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(null);
        }
    }

    private void initRv() {

        final CountryCodeAdapter adapter = new CountryCodeAdapter(this);
        mRv.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(linearLayoutManager);

        adapter.setOnItemClickListener(new OnItemClickListener<CountryCodeBean>() {
            @Override
            public void onItemClick(CountryCodeBean data, int position) {
                Intent intent = new Intent();
                intent.putExtra("code",data.getPhoneCode());
                // The chosen row's phone code string, for example "852" for the fixed Hong Kong
                // row, goes back as extra "code" with result code 1.
                setResult(1,intent);
                finish();

            }
        });
    }

    /**
     * 加载数据
     */
    private void initData() {
        // Reading and parsing the asset run off the main thread; views are touched only once the
        // result reaches the handler.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                byte[] jsonStr = FilesUtil.getAssetsFile(CountryCodeActivity.this, "Country.json");
                if (jsonStr != null) {
                    List<CountryBean> list = JsonUtil.fromJson(new String(jsonStr), new TypeToken<List<CountryBean>>() {
                    }.getType());
                    // A missing asset or an empty parse sends no message, so the list stays empty.
                    if (list != null && !list.isEmpty()) {
                        List<CountryCodeBean> data = null;
                        for (CountryBean countryBean : list) {
                            if (data == null) {
                                data = new ArrayList<>();
                            }

                            List<CountryCodeBean> lists = countryBean.getData();
                            if (lists != null && !lists.isEmpty()) {
                                // The flags are set after sorting, so they land on the group's
                                // first and last rows in display order.
                                Collections.sort(lists);
                                // 设置key
                                lists.get(0).setKey(countryBean.getKey());
                                // 设置最后一个不显示分割线
                                lists.get(lists.size() - 1).isShowItemDecoration = false;
                                // 添加到集合中
                                data.addAll(lists);
                            }
                        }

                        // 添加头部固定的数据
                        data.addAll(0, inputHead());
                        // 通知界面更新
                        getHandler().obtainMessage(WHAT_UPDATE, data).sendToTarget();
                    }
                }
            }
        };
        ThreadPoolManager.getsInstance().execute(runnable);
    }

    /**
     * 填充列表头
     */
    private List<CountryCodeBean> inputHead() {
        // Only the first row carries the key, so the four fixed rows form one group under that
        // heading. Only the last row hides its divider, the same layout the loader gives each
        // asset group.
        List<CountryCodeBean> list = new ArrayList<>();
        CountryCodeBean countryCodeBean = new CountryCodeBean();
        countryCodeBean.setKey("常用国家/地区编码");
        countryCodeBean.setCountryName("中国");
        countryCodeBean.setCountryPinyin("zhong guo");
        countryCodeBean.setPhoneCode("86");
        countryCodeBean.setCountryCode("CN");
        list.add(countryCodeBean);

        CountryCodeBean changGangItem = new CountryCodeBean();
        changGangItem.setCountryName("中国香港");
        changGangItem.setCountryPinyin("zhong guo xiang gang");
        changGangItem.setPhoneCode("852");
        changGangItem.setCountryCode("HK");
        list.add(changGangItem);

        CountryCodeBean aomenItem = new CountryCodeBean();
        aomenItem.setCountryName("中国澳门");
        aomenItem.setCountryPinyin("zhong guo ao men");
        aomenItem.setPhoneCode("853");
        aomenItem.setCountryCode("MO");
        list.add(aomenItem);

        CountryCodeBean taiwenItem = new CountryCodeBean();
        taiwenItem.setCountryName("中国台湾");
        taiwenItem.setCountryPinyin("zhong guo tai wan");
        taiwenItem.setPhoneCode("886");
        taiwenItem.setCountryCode("TW");
        taiwenItem.isShowItemDecoration = false;
        list.add(taiwenItem);

        return list;
    }

    public void initHandler() {
        mBaseHandler = new BaseHandler(this);
    }

    public Handler getHandler() {
        return mBaseHandler;
    }

    protected void postRunnable(Runnable runnable) {
        postRunnableDelayed(runnable, 0);
    }

    /**
     * Creates the handler lazily, so posting works even if initHandler has not run yet.
     */
    protected void postRunnableDelayed(Runnable runnable, long delayMillis) {
        if (mBaseHandler == null) {
            initHandler();
        }
        mBaseHandler.postDelayed(runnable, delayMillis);
    }

    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_UPDATE: { // 通知列表
                // Unchecked cast; the loader's WHAT_UPDATE message carries the
                // List<CountryCodeBean> it built.
                mList = (List<CountryCodeBean>) msg.obj;
                CountryCodeAdapter adapter = (CountryCodeAdapter) mRv.getAdapter();
                if (adapter != null) {
                    adapter.setData(mList);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Forwards each message to the activity only while it is still reachable. The weak reference
     * keeps queued hides and updates from holding it alive.
     */
    protected static class BaseHandler extends Handler {

        private final WeakReference<CountryCodeActivity> mObjects;

        public BaseHandler(CountryCodeActivity object) {
            mObjects = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(Message msg) {

            CountryCodeActivity object = mObjects.get();
            if (object != null) {
                object.handleMessage(msg);
            }
        }
    }

    /**
     * Public with a single View parameter, the signature a layout onClick attribute needs; it
     * closes without setting a result.
     */
    public void onBack(View view) {
        finish();
    }
}
