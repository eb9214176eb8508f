package com.video.meng.guo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.video.meng.guo.home.MainActivity;
import com.video.meng.guo.login.LaunchActivity;
import com.video.meng.guo.manager.UserInfoManager;
import com.video.meng.library.Util.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

/** Test host: the replacement server, the app's start from LaunchActivity, and running the main looper. */
public final class AppRun {
    private static StubServer server;

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            // The host is Android: Retrofit takes its platform (replies on the main thread) from the VM's name.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform", true, AppRun.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        }
        server.exportSettings();
        return server;
    }

    /** Runs the main looper until cond holds; the clock runs on so delayed messages fire, replies arrive. */
    public static void until(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 60000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // the app's clock stands still while its requests are out, as a fast network would let it
            if (networkBusy()) shadowOf(Looper.getMainLooper()).idle();
            else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(2); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for ms of app time, letting network replies in meanwhile. */
    public static void run(long ms) {
        long[] left = {ms};
        until(() -> (left[0] -= 50) < 0);
    }

    /** Starts the app as a user does: LaunchActivity, the permission dialog answered yes, splash and ad countdown. */
    public static MainActivity start() {
        server();
        freshProcess();
        try {
            // a new run of the app: the activities of earlier tests (never destroyed) leave the event bus
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launch).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(launch).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            launch.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        until(() -> shadowOf(launch).peekNextStartedActivity() != null);
        return next(launch, MainActivity.class);
    }

    /** Opens the activity that from has just started, with the intent it used. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getLocalClassName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Clicks the view with the given id. */
    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user on the server (made if new, password 123456), signed in on the app as a login leaves it. */
    public static State.User signIn(String name) {
        freshProcess();
        State st = server().state();
        State.User u;
        String token;
        synchronized (st) {
            u = st.user(name) != null ? st.user(name) : st.newUser(name, MD5Utils.toMD5Pwd("123456"), null);
            token = st.login(u);
        }
        UserInfoManager m = UserInfoManager.getInstance(RuntimeEnvironment.getApplication());
        m.setToken(token);
        m.setUserName(u.user_name);
        m.setUId(String.valueOf(u.uid));
        return u;
    }

    /** Each test is one run of the app: drop the app's singleton that still holds an earlier test's Application. */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field f = UserInfoManager.class.getDeclaredField("infoManager");
            java.lang.reflect.Field c = UserInfoManager.class.getDeclaredField("mContext");
            f.setAccessible(true);
            c.setAccessible(true);
            Object m = f.get(null);
            if (m != null && c.get(m) != RuntimeEnvironment.getApplication()) f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean networkBusy() {
        try {
            java.lang.reflect.Field f = com.video.meng.guo.http.OkHttpRequestManager.class.getDeclaredField("mInstance");
            java.lang.reflect.Field c = com.video.meng.guo.http.OkHttpRequestManager.class.getDeclaredField("mOkHttpClient");
            f.setAccessible(true);
            c.setAccessible(true);
            Object m = f.get(null);
            if (m == null) return false;
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) c.get(m)).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
