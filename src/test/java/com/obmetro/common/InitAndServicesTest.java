/*
 * Robolectric tests for start-up and service entry points: init through the phone-state permission
 * and the init and activate requests, denial and an unreachable server, ads before and after init,
 * the customer-service screen, the exit dialog and a game's own permission request.
 */
package com.obmetro.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkInitEntity;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitAndServicesTest extends SdkTestBase {
    @Test
    public void initAsksPermissionThenServerAndActivatesOnceWithOaid() {
        List<Object> results = new ArrayList<>();
        sdk.init(activity, new OkInitEntity(), new OkCallback<Void>() {
            public void onSuccess(Void v) {
                results.add("ok");
            }

            public void onFail(OkError e) {
                results.add(e.getMessage());
            }
        });
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        // Forwarding the system's answer is what lets init go on to the server.
        sdk.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, new int[]{0});
        await(() -> !results.isEmpty() && server.received.containsKey("activate"));
        assertEquals("[ok]", results.toString());
        assertEquals(1, server.received.get("init").size());
        List<Map<String, String>> activations = server.received.get("activate");
        assertEquals(1, activations.size());
        // Exactly one install activation, and it carries an OAID.
        assertEquals("install", activations.get(0).get("type"));
        assertNotNull(activations.get(0).get("oaid"));
    }

    @Test
    public void deniedPermissionFailsInit() {
        Echo<Void> init = new Echo<>();
        sdk.init(activity, new OkInitEntity(), init);
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        sdk.onRequestPermissionsResult(activity, asked.requestCode, asked.requestedPermissions, new int[]{-1});
        // Denial fails init at once, with no request sent to the server.
        assertEquals("[fail]", init.results.toString());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void unreachableServerFailsInitWithDialog() {
        stopServer();
        assertEquals("[fail]", init().results.toString());
        // Besides failing, init shows an alert with the init-failed message.
        assertEquals("初始化失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void adFailsBeforeInitThenShowsOncePerLoad() {
        Echo<Void> ad = new Echo<>();
        // Before init the interstitial fails immediately.
        sdk.showAd(activity, AdType.Interstitial, ad);
        init();
        // Main-looper time is advanced one second after init, before the reward video is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sdk.showAd(activity, AdType.RewardVideo, ad);
        await(() -> ad.results.size() == 2);
        sdk.showAd(activity, AdType.RewardVideo, ad);
        // The reward video shows once with a null success, and showing again without a new load
        // fails.
        assertEquals("[fail, null, fail]", ad.results.toString());
    }

    @Test
    public void customerServiceOpensFromButtonAndServiceIntentOnly() {
        init();
        shadowOf(activity).clearNextStartedActivities();
        sdk.openCustomerService(activity);
        assertEquals(Unicorn.ServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        sdk.handleIntent(new Intent("other"), activity);
        // An intent without the service extra starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        sdk.handleIntent(new Intent().putExtra(Unicorn.EXTRA_FROM_SERVICE, true), activity);
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void exitDialogCancelKeepsGameConfirmKillsIt() {
        assertTrue(sdk.hasExitGameDialog(activity));
        // Negative comes first, so the activity must still be unfinished; positive then finishes
        // it.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            sdk.showExitGameDialog(activity);
            press(button);
            assertEquals(button == AlertDialog.BUTTON_POSITIVE, activity.isFinishing());
        }
        // The confirm path also killed the process, as ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void permissionAskedAndDeniedOrAlreadyGranted() {
        Echo<Void> results = new Echo<>();
        String[] camera = {"android.permission.CAMERA"};
        sdk.requestPermissions(activity, camera, results);
        // A missing permission gives no immediate answer; the system request is pending.
        assertTrue(results.results.isEmpty());
        sdk.onRequestPermissionsResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode, camera, new int[]{-1});
        shadowOf(activity.getApplication()).grantPermissions(camera);
        // Now granted, the second request answers at once without asking again.
        sdk.requestPermissions(activity, camera, results);
        // fail comes from the denial, granted from the second request.
        assertEquals("[fail, granted]", results.results.toString());
    }
}
