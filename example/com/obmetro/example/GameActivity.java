package com.obmetro.example;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmetro.common.AdType;
import com.obmetro.common.OkCommonSdk;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.callback.OkPermsCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkPayOrderEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;

import java.util.ArrayList;
import java.util.List;

/**
 * What a game writes: it forwards its lifecycle and permission results, inits the SDK, and offers
 * the other calls from its own buttons. Each callback's result is printed.
 */
public class GameActivity extends Activity {
    /**
     * Static, so results stay readable from ExampleRun after any callback and across activity
     * instances. It is never cleared.
     */
    static final List<String> PRINTED = new ArrayList<>();
    private final OkCommonSdk sdk = OkCommonSdk.getInstance();
    /**
     * Counts role taps. A tap that brings it to 1 sends a role create, and every later tap sends a
     * level update with the new value.
     */
    private int level;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (String action : new String[]{"login", "logout", "center", "role", "h5", "pay", "interstitial",
                "reward", "service", "camera", "exit"}) {
            Button button = new Button(this);
            button.setText(action);
            // The tag equals the action name, which is how ExampleRun.tap finds the button.
            button.setTag(action);
            button.setOnClickListener(v -> onAction(action));
            buttons.addView(button);
        }
        setContentView(buttons);
        sdk.onCreate(this);
        sdk.init(this, new OkInitEntity(), new Printer<>("init"));
        sdk.setLogoutListener(this, new Printer<>("logout listener"));
    }

    private void onAction(String action) {
        switch (action) {
            case "login":
                sdk.login(this, new OkCallBackEcho<ResponseLoginData>() {
                    public void onSuccess(ResponseLoginData data) {
                        print("login: uid " + data.getUid() + ", account " + data.getAccount() + ", isNew " + data.isNew());
                    }

                    public void onFail() {
                        print("login: fail");
                    }
                });
                break;
            case "logout":
                sdk.logOut(this, new Printer<>("logout"));
                break;
            case "center":
                sdk.openUserCenter(this);
                break;
            case "role":
                OkRoleEntity role = new OkRoleEntity();
                role.serverId = "1";
                role.roleId = "hero";
                role.roleLevel = ++level;
                if (level == 1) sdk.sendRoleCreateData(this, role);
                else sdk.sendRoleLevelUpdateData(this, role);
                break;
            case "h5":
                sdk.getH5Url(this, new Printer<>("h5"));
                break;
            case "pay":
                OkPayEntity pay = new OkPayEntity();
                // nanoTime makes each tap's game order id differ from the last. The amount of 600
                // is in fen, which passes OkPayEntity.isValid.
                pay.cpOrderId = "game-" + System.nanoTime();
                pay.amount = 600;
                pay.productId = pay.productName = "gems";
                sdk.pay(this, pay, new OkCallback<OkPayOrderEntity>() {
                    public void onSuccess(OkPayOrderEntity order) {
                        print("pay: order " + order.orderId + " paid, price " + order.price);
                    }

                    public void onFail(OkError error) {
                        print("pay: fail");
                    }
                });
                break;
            case "interstitial":
            case "reward":
                // One branch serves both ad buttons: the action name picks the ad type, and it
                // also becomes the Printer label.
                sdk.showAd(this, action.equals("reward") ? AdType.RewardVideo : AdType.Interstitial, new Printer<>(action));
                break;
            case "service":
                sdk.openCustomerService(this);
                break;
            case "camera":
                sdk.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, new Printer<>("camera permission"));
                break;
            default:
                // Only "exit" reaches this branch. The exit dialog is shown only when the platform
                // says it has one.
                if (sdk.hasExitGameDialog(this)) sdk.showExitGameDialog(this);
        }
    }

    /** Prints a call's result. */
    private static class Printer<T> implements OkCallBackEcho<T>, OkPermsCallback {
        private final String call;

        Printer(String call) {
            this.call = call;
        }

        public void onSuccess(T data) {
            print(call + ": success" + (data == null ? "" : " " + data));
        }

        public void onSuccess() {
            // A granted permission carries no data, so it prints just "<call>: success".
            onSuccess(null);
        }

        public void onFail() {
            print(call + ": fail");
        }
    }

    static void print(String line) {
        PRINTED.add(line);
        System.out.println("[game] " + line);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        sdk.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // super runs first, then the SDK sees the intent. ExampleRun uses this to check whether a
        // service intent starts an activity.
        super.onNewIntent(intent);
        sdk.handleIntent(intent, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdk.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy(this);
    }
}
