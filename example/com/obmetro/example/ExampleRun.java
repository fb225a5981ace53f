/*
 * Drives GameActivity under Robolectric through one scripted session and prints each step with an
 * [example] prefix. The steps are built from the helpers below: tap clicks a button by its tag,
 * login and button answer SDK dialogs through SdkTestBase, and answer replies to the latest
 * permission request. Each helper ends with settle, a fixed wait, before the next step reads
 * toasts, dialogs or the stub server's counts. The game's own callback lines come from
 * GameActivity.PRINTED and its "[game]" output.
 */
package com.obmetro.example;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gism.sdk.GismSDK;
import com.obmetro.common.SdkTestBase;
import com.obmetro.stubserver.StubServer;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Plays GameActivity under Robolectric as a player would and prints what the game and the SDK
 * show: mvn test -Dtest=ExampleRun. -Dserver=off leaves the server to a hand-started one (or
 * none), -Dpermission=deny refuses the permission that init asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private GameActivity game;

    @Test
    public void play() throws Exception {
        // The stub server listens on port 18765 unless -Dserver=off is given. With it off, every
        // server line below is skipped and the server is never stopped here.
        StubServer server = "off".equals(System.getProperty("server")) ? null : new StubServer(18765);
        // setup() runs onCreate, onStart and onResume, so sdk.onCreate and sdk.init have already
        // run when this returns.
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // The permission that init asked for is granted unless -Dpermission=deny is given.
        answer(!"deny".equals(System.getProperty("permission")));
        // The run goes on only when the init Printer recorded a plain success. Otherwise the
        // message of whatever dialog is open is printed and the session ends.
        if (!GameActivity.PRINTED.contains("init: success")) {
            if (ShadowDialog.getLatestDialog() != null) say("dialog: " + message());
            return;
        }
        if (server != null) say("server got activations " + server.received.get("activate"));
        // Login with an empty password is refused by OkLoginDialog's own check, so the dialog
        // stays and login() prints its toast. The same open dialog then takes the real password.
        tap("login");
        login("alice", "");
        login("alice", "secret");
        tap("logout");
        tap("login");
        // After logout, a second login answers the dialog then showing with its positive button.
        // The label given to button() is only printed.
        button("enter", BUTTON_POSITIVE);
        tap("logout");
        tap("login");
        // The negative button here is expected to lead to a login dialog, where a wrong password
        // is refused and a second account logs in.
        button("switch account", BUTTON_NEGATIVE);
        login("alice", "wrong");
        login("bob", "secret");
        // The first role tap has GameActivity send a role-create report at level 1. The second
        // sends a level update at level 2.
        tap("role");
        tap("role");
        if (server != null) say("server got roles " + server.received.get("role") + ", rebates " + server.received.get("rebate"));
        tap("h5");
        tap("pay");
        Dialog page = ShadowDialog.getLatestDialog();
        // The WebView is the first child of the dialog's content frame, because OkPayWebViewDialog
        // passes it straight to setContentView.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        say("pay page " + shadowOf(web).getLastLoadedUrl() + " -> closed unpaid");
        // cancel() fires the dialog's cancel listener, which asks the server about the order and
        // ends in the pay callback's fail branch when it is unpaid.
        page.cancel();
        settle();
        // Moves the main looper's clock one second ahead, which runs anything posted with a delay
        // of up to one second before the ad taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        say("(1 s later)");
        tap("interstitial");
        tap("interstitial");
        tap("reward");
        // Clears earlier starts so that each getNextStartedActivity below reports only what the
        // step before it started, or null when nothing was started.
        shadowOf(game).clearNextStartedActivities();
        tap("service");
        say("started " + shadowOf(game).getNextStartedActivity());
        game.onNewIntent(new Intent("other"));
        say("after another intent, started " + shadowOf(game).getNextStartedActivity());
        game.onNewIntent(new Intent().putExtra(Unicorn.EXTRA_FROM_SERVICE, true));
        say("after a service intent, started " + shadowOf(game).getNextStartedActivity());
        tap("camera");
        // The first camera request is denied and the second granted, so the camera Printer should
        // print fail and then success.
        answer(false);
        tap("camera");
        answer(true);
        say("UC ad statistics got " + GismSDK.EVENTS);
        tap("center");
        button("log out", BUTTON_POSITIVE);
        tap("exit");
        button("cancel", BUTTON_NEGATIVE);
        tap("exit");
        button("confirm", BUTTON_POSITIVE);
        // wasKilled reports whether Process.killProcess was called for this process's own pid.
        say("finishing " + game.isFinishing() + ", process killed " + ShadowProcess.wasKilled(Process.myPid()));
        if (server != null) server.stop();
    }

    /** As the system answers a permission request. */
    private void answer(boolean grant) {
        // Must follow a call that asked for permissions. With no request recorded, asked is null
        // and the next line throws.
        PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        say("permission asked: " + String.join(", ", asked.requestedPermissions) + (grant ? " -> granted" : " -> denied"));
        // Grants at the application first, so permission checks made while the result is handled
        // already see the grant.
        if (grant) shadowOf(game.getApplication()).grantPermissions(asked.requestedPermissions);
        // The extras mirror what the framework puts in a permission result: 0 is
        // PERMISSION_GRANTED and -1 is PERMISSION_DENIED. The results array holds a single entry,
        // so it answers a request for one permission.
        Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1});
        // The "@android:requestPermissions:" who string with RESULT_OK (-1) makes Activity route
        // this result to onRequestPermissionsResult, which GameActivity forwards to the SDK.
        shadowOf(game).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, -1, result);
        settle();
    }

    private void tap(String action) {
        say("tap " + action);
        // The tag must be one of those GameActivity gives its buttons. An unknown tag finds no
        // view and throws.
        game.getWindow().getDecorView().findViewWithTag(action).performClick();
        settle();
    }

    private static void login(String account, String password) {
        say("login dialog: " + account + " / '" + password + "'");
        // submit fills the open login dialog and submits it. The returned dialog still showing
        // after settle means the login was refused, and the toast then holds the reason.
        Dialog dialog = SdkTestBase.submit(account, password);
        settle();
        if (dialog.isShowing()) say("login dialog stays: " + ShadowToast.getTextOfLatestToast());
    }

    private static void button(String name, int which) {
        say("dialog: " + message() + " -> " + name);
        SdkTestBase.press(which);
        settle();
    }

    private static String message() {
        // Assumes the latest dialog is an AlertDialog. String.valueOf turns a missing message into
        // "null" rather than throwing.
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    private static void settle() {
        // Waits 700 ms of real time. Every step that starts SDK work calls this before its results
        // are read.
        long end = System.currentTimeMillis() + 700;
        SdkTestBase.await(() -> System.currentTimeMillis() > end);
    }

    private static void say(String line) {
        System.out.println("[example] " + line);
    }
}
