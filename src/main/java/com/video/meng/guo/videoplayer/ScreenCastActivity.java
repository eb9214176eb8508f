/*
 * initView builds the device list, registers the browse listener, starts a browse and schedules
 * stopBrowse after BROWSE_TIME. initListener uses the adapter made there, so it needs initView to
 * have run first. Each successful, non-empty result replaces the whole list, and stopBrowse shows
 * the empty message only if no result ever arrived. onDestroy cancels the pending stop and
 * detaches the listener.
 */
package com.video.meng.guo.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.video.meng.guo.R;
import com.video.meng.guo.adapter.ScreenCastDeviceAdapter;
import com.video.meng.guo.base.BaseActivity;
import com.video.meng.guo.base.BasePresenter;
import com.video.meng.guo.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投屏: searches Lelink devices for 10 s and lists them; tapping a device name pushes the video
 * url (extra "url") to it. With no device found it says so.
 */
public class ScreenCastActivity extends BaseActivity {
    /**
     * Browse window in milliseconds.
     */
    private static final long BROWSE_TIME = 10 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScreenCastDeviceAdapter deviceAdapter;
    private TextView tvTip;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getView() {
        return R.layout.activity_screen_cast;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("投屏");
        tvTip = findViewById(R.id.tv_cast_tip);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceAdapter = new ScreenCastDeviceAdapter(R.layout.item_screen_cast_device, new ArrayList<>());
        recyclerView.setAdapter(deviceAdapter);
        LelinkSourceSDK.getInstance().setBrowseResultListener(new IBrowseListener() {
            @Override
            public void onBrowse(int resultCode, List<LelinkServiceInfo> list) {
                // Results arrive off the main thread.
                runOnUiThread(() -> {
                    // Failed or empty results are ignored, so the last list found stays on screen.
                    if (resultCode == IBrowseListener.BROWSE_SUCCESS && list != null && !list.isEmpty()) {
                        tvTip.setVisibility(View.GONE);
                        // Copies the SDK's list so the adapter holds its own.
                        deviceAdapter.setNewData(new ArrayList<>(list));
                    }
                });
            }
        });
        // Shown while searching and hidden by the first non-empty result.
        tvTip.setText("正在搜索设备…");
        LelinkSourceSDK.getInstance().startBrowse();
        handler.postDelayed(this::stopBrowse, BROWSE_TIME);
    }

    private void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
        // Checked only after browsing stops, so a device found late in the window still counts.
        if (deviceAdapter.getData().isEmpty()) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("未搜索到设备");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        // Fires on clicks of an item's child views, and the url extra is pushed as a video to the
        // tapped device.
        deviceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            LelinkServiceInfo info = deviceAdapter.getData().get(position);
            LelinkSourceSDK.getInstance().startPlayMediaImmed(info, getIntent().getStringExtra("url"), LelinkSourceSDK.MEDIA_TYPE_VIDEO, false);
            ToastUtil.showMsgToast("正在投屏到" + info.getName());
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending stopBrowse so it cannot touch the views after destroy.
        handler.removeCallbacksAndMessages(null);
        LelinkSourceSDK.getInstance().stopBrowse();
        // Detaches this activity so late browse results no longer reach it.
        LelinkSourceSDK.getInstance().setBrowseResultListener(null);
    }
}
