/*
 * Pending callbacks wait in a map keyed by request code: whitRequest files the callback and asks
 * the system, and onRequestPermissionsResult takes it out again when the game forwards the answer.
 */
package com.obmetro.sdk.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.obmetro.sdk.callback.OkPermissionCallBack;
import com.obmetro.sdk.callback.OkPermsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks for permissions not yet granted; the answer comes when the game forwards
 * onRequestPermissionsResult. The SDK's base request and a game's request are kept apart.
 */
public class OkPermissionGuidanceUtil {
    /**
     * One fixed code per kind, so a second request of the same kind before the answer replaces the
     * earlier callback, which then never hears back.
     */
    private static final int BASE_REQUEST = 0x4f4b, GAME_REQUEST = 0x4f4c;
    private static final Map<Integer, OkPermissionCallBack> PENDING = new HashMap<>();

    public static void requestOkBasePermission(Activity activity, OkPermsCallback callback) {
        whitRequest(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, callback, true);
    }

    public static void whitRequest(Activity activity, String[] perms, OkPermissionCallBack callback, boolean base) {
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        // Nothing missing means an immediate, synchronous onSuccess without asking the system.
        if (missing.isEmpty()) {
            callback.onSuccess();
            return;
        }
        int code = base ? BASE_REQUEST : GAME_REQUEST;
        PENDING.put(code, callback);
        activity.requestPermissions(missing.toArray(new String[0]), code);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Removed as it is read, so a repeated result for a code, or a code not issued here, is
        // ignored.
        OkPermissionCallBack callback = PENDING.remove(requestCode);
        if (callback == null) return;
        // Empty results mean the request was cancelled.
        boolean granted = grantResults.length > 0;
        // All results must be granted: for example [0, -1] gives false and onFail.
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        if (granted) callback.onSuccess();
        else callback.onFail();
    }
}
