package com.obmetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkInitEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InitTest extends SdkTestBase {
    @Test
    public void initAsksPermissionThenServerAndActivatesOnceWithOaid() {
        List<Object> results = new ArrayList<>();
        OkCommonSdk.getInstance().init(activity, new OkInitEntity(), new OkCallback<Void>() {
            public void onSuccess(Void v) {
                results.add("ok");
            }

            public void onFail(OkError e) {
                results.add(e.getMessage());
            }
        });
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        shadowOf(activity.getApplication()).grantPermissions(asked);
        OkCommonSdk.getInstance().onRequestPermissionsResult(activity,
                shadowOf(activity).getLastRequestedPermission().requestCode, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        await(() -> !results.isEmpty() && server.received.containsKey("activate"));
        assertEquals("[ok]", results.toString());
        assertEquals(1, server.received.get("init").size());
        List<Map<String, String>> activations = server.received.get("activate");
        assertEquals(1, activations.size());
        assertEquals("install", activations.get(0).get("type"));
        assertNotNull(activations.get(0).get("oaid"));
        init();
        await(() -> true);
        assertEquals(1, activations.size());
    }

    @Test
    public void deniedPermissionFailsInit() {
        Echo<Void> echo = new Echo<>();
        OkCommonSdk.getInstance().init(activity, new OkInitEntity(), echo);
        OkCommonSdk.getInstance().onRequestPermissionsResult(activity, shadowOf(activity).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[fail]", echo.results.toString());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void unreachableServerShowsInitFailedDialog() {
        stopServer();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Echo<Void> echo = new Echo<>();
        OkCommonSdk.getInstance().init(activity, new OkInitEntity(), echo);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("初始化失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(echo.results.isEmpty());
    }
}
