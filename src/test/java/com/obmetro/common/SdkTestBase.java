/*
 * Gives each Robolectric test a fresh SDK singleton over a started Activity, talking to one local
 * HTTP server shared by every test in the JVM. Helpers drive init, login and the login dialog, and
 * await pumps the main looper until a condition holds; Echo records every callback in one list for
 * assertions.
 */
package com.obmetro.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.obmetro.sdk.R;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkPermsCallback;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.stubserver.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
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
    protected OkCommonSdk sdk;
    protected final Echo<ResponseLoginData> echo = new Echo<>();

    @Before
    public void setUp() throws Exception {
        // Created once and reused across tests, so registered accounts and orders persist between
        // them; only the request log is cleared here.
        if (server == null) server = new StubServer(18765);
        server.received.clear();
        // Each name is a class under com.obmetro plus a static field, split at the last dot:
        // sdk.AdSDK.instance gives class com.obmetro.sdk.AdSDK and field instance.
        for (String name : new String[]{"common.OkCommonSdk.sInstance", "sdk.AdSDK.instance", "sdk.utils.SharedPreferenceUtil.sInit"}) {
            int dot = name.lastIndexOf('.');
            Field f = Class.forName("com.obmetro." + name.substring(0, dot)).getDeclaredField(name.substring(dot + 1));
            f.setAccessible(true);
            // A primitive boolean field cannot be set to null, so it gets false instead.
            f.set(null, f.getType() == boolean.class ? false : null);
        }
        sdk = OkCommonSdk.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Each round runs the due main-looper tasks, then checks done, then polls up to 50 ms for new
     * messages; after 10 seconds it fails the test.
     */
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

    /**
     * Records every callback in call order: the data on success, "granted" on a no-argument
     * success, "fail" on failure.
     */
    public static class Echo<T> implements OkCallBackEcho<T>, OkPermsCallback {
        public final List<Object> results = new ArrayList<>();

        public void onSuccess() {
            results.add("granted");
        }

        public void onSuccess(T data) {
            results.add(data);
        }

        public void onFail() {
            results.add("fail");
        }
    }

    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // An always-true condition idles the main looper once, so work posted by the click runs.
        await(() -> true);
    }

    protected void stopServer() {
        server.stop();
        // Cleared so the next setUp starts a new server with no accounts.
        server = null;
    }

    /** Init with the base permission granted, until the game's callback or a dialog. */
    protected Echo<Void> init() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Echo<Void> init = new Echo<>();
        sdk.init(activity, new OkInitEntity(), init);
        await(() -> !init.results.isEmpty() || ShadowDialog.getLatestDialog() != null);
        return init;
    }

    public static Dialog submit(String account, String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.ok_login_account)).setText(account);
        ((TextView) dialog.findViewById(R.id.ok_login_password)).setText(password);
        dialog.findViewById(R.id.ok_login_submit).performClick();
        return dialog;
    }

    /** Init, then the first login of a new account through the dialog. */
    protected ResponseLoginData login(String account) {
        init();
        sdk.login(activity, echo);
        submit(account, "pw");
        // Counts on echo being empty beforehand, as on the first login of a test.
        await(() -> echo.results.size() == 1);
        return (ResponseLoginData) echo.results.get(0);
    }
}
