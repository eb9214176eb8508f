/*
 * Handles a broadcast by walking every network the ConnectivityManager reports and tracking
 * whether a mobile link and a Wi-Fi link are connected. It logs messages about the connection
 * state but changes no state and calls nothing else. On API level 21 and below it does nothing.
 */
package com.video.meng.guo.updateutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.video.meng.guo.utils.LogUtil;

public class NetworkChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT > 21) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = cm.getAllNetworks(); //获取多网卡信息 class Network  已连接的所有网络
            boolean mobileConnected = false;
            boolean wifiConnected = false;
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo info = cm.getNetworkInfo(networks[i]);
                // Networks whose info is unavailable are skipped.
                if (info == null) {
                    continue;
                }
                // This is read before the current network updates the flags, so the coexist
                // message below appears only for the network that first makes both flags true, not
                // for later ones.
                boolean bothConnectedBefore = mobileConnected && wifiConnected;
                if (info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    mobileConnected = true;
                }
                if (info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                    wifiConnected = true;
                }
                // Any network that is neither mobile nor Wi-Fi, such as an Ethernet or VPN entry,
                // logs a prompt to connect.
                if (info.getType() != ConnectivityManager.TYPE_MOBILE && info.getType() != ConnectivityManager.TYPE_WIFI) {
                    LogUtil.log_e("请连接到网络");
                }
                if (info.getType() == ConnectivityManager.TYPE_MOBILE || info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (!info.isConnected())
                        LogUtil.log_e("请连接到有效的网络");
                }
                // These checks look only at the current network's own type, so a device with both
                // links connected logs both the data-only and the Wi-Fi-only message, once per
                // network.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE && info.getType() != ConnectivityManager.TYPE_WIFI) {
                    if (info.isConnected()) {
                        LogUtil.log_e("当前连接仅数据连接");
                    }
                }
                if (info.getType() != ConnectivityManager.TYPE_MOBILE && info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (info.isConnected()) {
                        LogUtil.log_e("当前连接仅WIFI连接");
                    }
                }
                if (!bothConnectedBefore && mobileConnected && wifiConnected) {
                    if (info.isConnected()) {
                        LogUtil.log_e("数据连接和WIFI连接共存，Wifi连接");
                    }
                }
            }
        }
    }
}
