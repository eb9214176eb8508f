// Stand-in for the Lelink (hpplay) casting SDK entry: binding always succeeds; browsing finds no device.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkSourceSDK {
    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();
    public static final int MEDIA_TYPE_VIDEO = 102;
    private boolean debug;
    private IBrowseListener browseListener;

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public void bindSdk(Context context, String appId, String appSecret, final IBindSdkListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onBindCallback(true));
    }

    public void setDebugMode(boolean debug) {
        this.debug = debug;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void startBrowse() {
        IBrowseListener listener = browseListener;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>()));
    }

    public void stopBrowse() {
    }

    /**
     * Does nothing here; the Lelink SDK would start playing the URL on the given device at once.
     */
    public void startPlayMediaImmed(LelinkServiceInfo info, String url, int mediaType, boolean isLocal) {
    }
}
