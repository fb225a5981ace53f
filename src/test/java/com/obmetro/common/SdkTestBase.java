package com.obmetro.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A game activity, the server stand-in on the manifest's port, and the SDK's singletons fresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    public static StubServer server;
    protected Activity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) server = new StubServer(18765);
        server.received.clear();
        for (Class<?> c : new Class<?>[]{OkCommonSdk.class, SharedPreferenceUtil.class}) {
            java.lang.reflect.Field f = c.getDeclaredField(c == OkCommonSdk.class ? "sInstance" : "sInit");
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? false : null);
        }
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static void await(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        do {
            main.idle();
            if (done.getAsBoolean()) return;
            main.poll(50);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("timed out");
    }

    /** Records what reaches a callback: the data, or "fail". */
    public static class Echo<T> implements OkCallBackEcho<T> {
        public final List<Object> results = new ArrayList<>();

        @Override
        public void onSuccess(T data) {
            results.add(data);
        }

        @Override
        public void onFail() {
            results.add("fail");
        }
    }

    protected void stopServer() {
        server.stop();
        server = null;
    }

    /** Init with the base permission granted, as a game does. */
    protected void init() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Echo<Void> echo = new Echo<>();
        OkCommonSdk.getInstance().init(activity, new OkInitEntity(), echo);
        await(() -> !echo.results.isEmpty());
    }
}
