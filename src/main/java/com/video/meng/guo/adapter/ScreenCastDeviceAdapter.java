/*
 * Lists discovered screen-cast receivers, one row per LelinkServiceInfo, each showing the device
 * name. The name view is registered as a child click target, so a tap on it goes to the adapter's
 * child-click listener together with the item's position.
 */
package com.video.meng.guo.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.video.meng.guo.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScreenCastDeviceAdapter extends BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder> {
    public ScreenCastDeviceAdapter(int resId, @Nullable List<LelinkServiceInfo> lelinkDeviceList) {
        super(resId, lelinkDeviceList);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, LelinkServiceInfo item) {
        holder.setText(R.id.tv_device_name, item.getName());
        holder.addOnClickListener(R.id.tv_device_name);
    }
}
