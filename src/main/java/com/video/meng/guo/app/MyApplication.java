/*
 * Sets up analytics, crash reporting and the Lelink screen-casting SDK when the process starts. It
 * also keeps static handles to the application and its context for code that has no Context of its
 * own. onCreate assigns both statics, so getContext returns null if it is read before onCreate has
 * run.
 */
package com.video.meng.guo.app;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.mobstat.StatService;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.video.meng.guo.utils.CrashUtil;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate and read back by getApplication.
     */
    private static Application application;
    /**
     * Holds the result of getApplicationContext so the static getContext can hand it out anywhere
     * in the process.
     */
    private static Context applicationContext;

    @Override
    public void onCreate() {
        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY_1");
        StatService.setStartType(true);
        StatService.autoTrace(this);

        StatService.setDebugOn(false);
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY_2");
        StatService.setStartType(true);
        StatService.autoTrace(this);


        super.onCreate();
        application = this;
        applicationContext = getApplicationContext();
        CrashUtil.getInstance().init(getApplicationContext());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // The bind result arrives through the listener. Success is only logged, while failure is
        // also logged and then turns on the SDK's debug mode.
        LelinkSourceSDK.getInstance().bindSdk(getApplicationContext(), "YOUR_LELINK_APP_ID", "YOUR_LELINK_APP_SECRET", new IBindSdkListener() {
            @Override
            public void onBindCallback(boolean bindResult) {
                //当bindResult返回为true，代表bindSDK成功
                //当bindResult返回为false，代表bindSDK失败
                Log.e("screenCastCallback", Boolean.toString(bindResult));
                if (!bindResult) {
                    LelinkSourceSDK.getInstance().setDebugMode(true);
                }
            }
        });
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Application getApplication() {
        if (application == null) {
            synchronized (MyApplication.class) {
                if (application == null) {
                    application = new MyApplication();
                }
            }
        }
        return application;
    }

    private static void handleSSLHandshake() {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                @Override
                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
