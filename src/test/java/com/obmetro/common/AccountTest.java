/*
 * Robolectric tests driving the SDK against a local test server: new, saved and switched logins,
 * the login dialog's checks, user-center logout, payment through the pay page, a refused token
 * before paying, role reports with rebate and the role table, and the H5 URL. Tests read
 * server.received for what was sent and Echo lists for what came back.
 */
package com.obmetro.common;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gism.sdk.GismSDK;
import com.kwai.monitor.log.TurboAgent;
import com.obmetro.sdk.R;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkPayOrderEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.utils.AccountHelper;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

public class AccountTest extends SdkTestBase {
    /**
     * payCallback records into this list, the order on success and the text fail on failure, so
     * tests compare it as a string.
     */
    private final Echo<OkPayOrderEntity> paid = new Echo<>();
    private final OkCallback<OkPayOrderEntity> payCallback = new OkCallback<OkPayOrderEntity>() {
        public void onSuccess(OkPayOrderEntity order) {
            paid.results.add(order);
        }

        public void onFail(OkError error) {
            paid.results.add("fail");
        }
    };

    @Test
    public void newAccountThenSavedAccountEnterOrSwitch() {
        sdk.login(activity, echo);
        // No dialog appears at this first login, unlike the later ones where a button is pressed.
        assertNull(ShadowDialog.getLatestDialog());
        ResponseLoginData first = login("alice");
        assertTrue(first.isNew());
        await(() -> SharedPreferenceUtil.get(activity, "activated_login") != null);
        // The second activation request carries the new user's uid.
        assertEquals(first.getUid(), server.received.get("activate").get(1).get("uid"));
        sdk.onResume(activity);
        String oaid = SharedPreferenceUtil.getOaId(activity);
        assertTrue(TurboAgent.EVENTS.contains("register:" + first.getUid() + ":" + oaid));
        assertTrue(TurboAgent.EVENTS.contains("resume:" + first.getUid() + ":" + oaid));
        Echo<Void> out = new Echo<>();
        sdk.logOut(activity, out);
        // logOut answers once with a null success and ends the cached login.
        assertEquals("[null]", out.results.toString());
        assertFalse(DataCacheHandler.isLoggedIn());
        sdk.onPause(activity);
        // After logout the pause event carries null where the uid was.
        assertEquals("pause:null:" + oaid, TurboAgent.EVENTS.get(TurboAgent.EVENTS.size() - 1));
        sdk.login(activity, echo);
        // Positive enters with the saved account: same uid, not new.
        press(BUTTON_POSITIVE);
        await(() -> echo.results.size() == 2);
        ResponseLoginData again = (ResponseLoginData) echo.results.get(1);
        assertEquals(first.getUid(), again.getUid());
        assertFalse(again.isNew());
        sdk.login(activity, echo);
        // Negative switches to a typed account; bob is new.
        press(BUTTON_NEGATIVE);
        submit("bob", "pw");
        await(() -> echo.results.size() == 3);
        assertTrue(((ResponseLoginData) echo.results.get(2)).isNew());
        // Still two activations: neither the saved login nor the new account sent another.
        assertEquals(2, server.received.get("activate").size());
    }

    @Test
    public void loginDialogRefusesEmptyFieldAndWrongPasswordThenCloses() {
        login("carol");
        sdk.logOut(activity, new Echo<>());
        sdk.login(activity, echo);
        press(BUTTON_NEGATIVE);
        submit("carol", "");
        // An empty password is refused with a toast and never sent.
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = submit("carol", "bad");
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        // Two login requests: carol's first login and the wrong password.
        assertEquals(2, server.received.get("login").size());
        dialog.findViewById(R.id.ok_login_close).performClick();
        // Closing the dialog fails the pending login.
        assertEquals("fail", echo.results.get(1));
    }

    @Test
    public void userCenterLogoutCallsTheGamesListener() {
        login("dave");
        Echo<Void> listener = new Echo<>();
        sdk.setLogoutListener(activity, listener);
        sdk.openUserCenter(activity);
        press(BUTTON_POSITIVE);
        // Confirming in the user center gives the listener one null success and ends the login.
        assertEquals("[null]", listener.results.toString());
        assertFalse(DataCacheHandler.isLoggedIn());
    }

    private static OkPayEntity entity() {
        OkPayEntity entity = new OkPayEntity();
        entity.cpOrderId = "cp-1";
        // The amount 600 comes back as the order price and in the reported pay event.
        entity.amount = 600;
        entity.productId = "gems";
        entity.productName = "60 gems";
        return entity;
    }

    private String openPayPage(Runnable pay) {
        pay.run();
        // The pay page is a WebView, the first child of the dialog's content view.
        WebView web = (WebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The last URL segment is returned: for a URL ending in /pay/o-1 this gives o-1, which
        // tests pass to server.markPaid.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Test
    public void paidOrderReachesBothFormsAndIsReported() {
        login("erin");
        // OkCallback form: the order is marked paid while its page is open, and the page is closed
        // before the pay event is awaited.
        server.markPaid(openPayPage(() -> sdk.pay(activity, entity(), payCallback)));
        ShadowDialog.getLatestDialog().cancel();
        await(() -> GismSDK.EVENTS.contains("pay:600:" + DataCacheHandler.getUserId()));
        assertEquals(600, ((OkPayOrderEntity) paid.results.get(0)).price);
        // The same flow through the OkCallBackEcho form; its order keeps the game's cpOrderId.
        server.markPaid(openPayPage(() -> sdk.pay(activity, entity(), new OkCallBackEcho<OkPayOrderEntity>() {
            public void onSuccess(OkPayOrderEntity order) {
                paid.results.add(order);
            }

            public void onFail() {
            }
        })));
        ShadowDialog.getLatestDialog().cancel();
        await(() -> paid.results.size() == 2);
        assertEquals("cp-1", ((OkPayOrderEntity) paid.results.get(1)).cpOrderId);
    }

    @Test
    public void unpaidCloseFailsAndInvalidEntityOpensNothing() {
        login("frank");
        openPayPage(() -> sdk.pay(activity, entity(), payCallback));
        Dialog page = ShadowDialog.getLatestDialog();
        // Closed without markPaid, so the order never reads as paid and payCallback records fail.
        page.cancel();
        await(() -> !paid.results.isEmpty());
        OkPayEntity invalid = entity();
        invalid.productId = null;
        sdk.pay(activity, invalid, payCallback);
        await(() -> true);
        // A null productId opens no page and calls nothing back: the latest dialog is still the
        // old one and the list holds a single fail.
        assertEquals(page, ShadowDialog.getLatestDialog());
        assertEquals("[fail]", paid.results.toString());
    }

    @Test
    public void payWithRefusedLoginClearsItAndTellsListener() {
        login("gina");
        Echo<Void> listener = new Echo<>();
        sdk.setLogoutListener(activity, listener);
        // A stale saved token makes the token check before paying come back as a server refusal,
        // not a network error.
        AccountHelper.saveAccount(activity, "gina", "stale");
        sdk.pay(activity, entity(), payCallback);
        await(() -> !listener.results.isEmpty() && !paid.results.isEmpty());
        assertFalse(DataCacheHandler.isLoggedIn());
        // The refusal also cleared the saved token, and the payment failed.
        assertNull(AccountHelper.getToken(activity));
        assertEquals("[fail]", paid.results.toString());
    }

    private OkRoleEntity role(int level) {
        OkRoleEntity role = new OkRoleEntity();
        role.serverId = "s1";
        // The role id comes from the activity's hash, so every role(level) in one test shares it.
        role.roleId = "role-" + activity.hashCode();
        role.roleLevel = level;
        return role;
    }

    @Test
    public void roleReportsReachServerAndOneRowAndRebateOnceWhenOn() {
        Bundle meta = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(
                activity.getPackageName()).applicationInfo.metaData;
        // Rebate off for the create report, on before the level-up, so only later reports can send
        // one.
        meta.putString("OK_REBATE_ENABLE", "false");
        String uid = login("henry").getUid();
        sdk.sendRoleCreateData(activity, role(1));
        await(() -> server.received.containsKey("role"));
        meta.putString("OK_REBATE_ENABLE", "true");
        sdk.sendRoleLevelUpdateData(activity, role(2));
        await(() -> SharedPreferenceUtil.get(activity, "rebate_uploaded") != null);
        sdk.sendRoleLoginData(activity, role(2));
        await(() -> server.received.get("role").size() == 3);
        List<Map<String, String>> roles = server.received.get("role");
        assertEquals("create", roles.get(0).get("type"));
        assertEquals("levelup", roles.get(1).get("type"));
        assertEquals(uid, roles.get(1).get("uid"));
        // Rebate was on for both the level-up and the login report, yet one rebate request went
        // out.
        assertEquals(1, server.received.get("rebate").size());
        try (Cursor c = OkUserInfoDbHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT role_level FROM role WHERE role_id = ?", new String[]{role(0).roleId})) {
            // One row at level 2: the later report replaced the first row instead of adding one.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(2, c.getInt(0));
        }
    }

    @Test
    public void h5UrlFromServerElseFail() {
        String uid = login("jack").getUid();
        Echo<String> url = new Echo<>();
        sdk.getH5Url(activity, url);
        await(() -> !url.results.isEmpty());
        // The returned URL carries the logged-in uid.
        assertEquals("http://localhost:18765/h5?uid=" + uid, url.results.get(0));
        stopServer();
        // With the server stopped the request fails and fail is recorded.
        sdk.getH5Url(activity, url);
        await(() -> url.results.size() == 2);
        assertEquals("fail", url.results.get(1));
    }
}
