/*
 * Routes a game's account, payment, role, lifecycle and ad calls to one channel SDK chosen at
 * runtime. It also reports activation, login, registration and payment events to a separate
 * ad-statistics singleton. The channel key read from app metadata maps to a class name, which is
 * instantiated by reflection and cached per key, with the OkGame implementation as the fallback.
 * Login and most lifecycle hooks do nothing until the platform's init succeeds, which sets the
 * shared mIsInit flag. Each public method taking an OkCallback is an adapter that wraps it in an
 * OkCallBackEcho and delegates to its twin overload.
 */
package com.obmetro.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.obmetro.common.api.SdkApi;
import com.obmetro.common.impl.okgame.OkGameSdk;
import com.obmetro.common.plugin.adstatistics.CommonOkAdSdk;
import com.obmetro.sdk.AdSDK;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.callback.OkCallback;
import com.obmetro.sdk.callback.OkPermissionCallBack;
import com.obmetro.sdk.callback.OkPermsCallback;
import com.obmetro.sdk.entity.OkError;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkPayOrderEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.ActivateLoginFlagHandler;
import com.obmetro.sdk.handler.OkPayOrderStatusHandler;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.obmetro.sdk.utils.permission.OkPermissionGuidanceUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OkCommonSdk {
    
    /**
     * Volatile so that threads reading it outside the lock in getInstance see a fully constructed
     * object.
     */
    private static volatile OkCommonSdk sInstance;
    /**
     * Set only by CommonInitCallback.onSuccess when the platform SDK reports a successful init,
     * and never reset in this class.
     */
    private boolean   mIsInit;
    /**
     * Channel SDK instances keyed by platform name. A stored null reads as a miss, so a failed key
     * is retried on the next call, and "quicksdk" and "el" name the same class yet each gets its
     * own instance.
     */
    private Map<String, SdkApi> apiMap = new HashMap<>();
    
    /**
     * Returns the cached instance for name, or builds className through its public no-arg
     * constructor and caches it. Any failure is only printed and yields null, which callers must
     * handle; the cast to T is unchecked.
     */
    private <T extends SdkApi> T getGameSdkApi(String name, String className) {
        SdkApi  api = apiMap.get(name);
        if (api != null) return (T) api;
        
        try {
            // Class.forName(null) throws NullPointerException, so a platform missing from
            // mPlatFromMap lands in the last catch and api stays null.
            api = (SdkApi) Class.forName(className).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiMap.put(name, api);
        return (T) api;
    }
    
    /**
     * Lazy singleton with double-checked locking: the unsynchronized check avoids locking once the
     * instance exists, and the second check stops two threads that both saw null from each
     * creating one.
     */
    public static OkCommonSdk getInstance() {
        if (sInstance == null) {
            synchronized (OkCommonSdk.class) {
                if (sInstance == null) {
                    sInstance = new OkCommonSdk();
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Maps the platform key from app metadata to the class that implements it; keys not listed
     * here fall back to the OkGame implementation through getSdkApi.
     */
    private Map<String, String> mPlatFromMap = new HashMap<>();
    private OkCommonSdk() {
        mPlatFromMap.put("okgame", "com.obmetro.common.impl.okgame.OkGameSdk");
        mPlatFromMap.put("quicksdk", "com.obmetro.quicksdk.OkQuickSdk");
        mPlatFromMap.put("el", "com.obmetro.quicksdk.OkQuickSdk");
        mPlatFromMap.put("uc", "com.obmetro.jysdk.OkNineGameSdk");
        mPlatFromMap.put("mi", "com.obmetro.misdk.OkMiSdk");
    }
    
    /**
     * 获取Okgame sdk
     *
     * @return
     */
    private OkGameSdk getOkGameSdkApi() {
        // Shares the "okgame" cache entry with getSdkApi, so the fallback and a configured okgame
        // platform use one instance.
        return getGameSdkApi("okgame", "com.obmetro.common.impl.okgame.OkGameSdk");
    }
    
    /**
     * 根据運營平台配置，獲取相應的Sdk
     *
     * @param ctx
     * @return
     */
    private SdkApi getSdkApi(Context ctx) {
        // Looked up on every call; the instance it resolves to comes from apiMap after the first
        // successful build.
        String platform = MetadataHelper.getOKPlatform(ctx);
        SdkApi sdkApi = getGameSdkApi(platform, mPlatFromMap.get(platform));
        // Example: metadata "mi" with its class absent from the build gives
        // ClassNotFoundException, then null, so calls go to OkGameSdk instead.
        return sdkApi == null ? getOkGameSdkApi() : sdkApi;
    }
    
    /**
     * 初始化
     *
     * @param activity
     * @param entity
     */
    final void invokeInit(Activity activity, OkInitEntity entity, OkCallBackEcho<Void> callback) {
        OkLogger.d("invokeInit ...");
        // Debug is forced off on every init, whatever the caller set.
        entity.setDebug(false);
        
        SdkApi api = getSdkApi(activity);
        OkLogger.d("OkCommonSdk init() is called");
        // CommonInitCallback turns the platform's result into the mIsInit flag, the failure dialog
        // and the caller's callback.
        api.init(activity, entity, new CommonInitCallback(activity, entity, callback));
        // Ad statistics are initialized right after the platform init call, without waiting for
        // its result, so this happens even if platform init later fails.
        CommonOkAdSdk.getInstance().init(activity);
    }
    
    private void invokeLogin(Activity activity, OkCallBackEcho<ResponseLoginData> callback) {
        // The caller's callback is wrapped so that a successful login also feeds the ad statistics
        // user id and registration event.
        getSdkApi(activity).login(activity, new CommonLoginCallback(callback, activity));
        OkLogger.d("OkCommonSdk login() is called");
    }
    
    /**
     * 平台初始化，先申请基础权限
     *
     * @param activity activity
     * @param entity   初始化参数
     * @param callback 初始化回调
     */
    public void init(Activity activity, final OkInitEntity entity, final OkCallBackEcho<Void> callback) {
        OkLogger.d("===========初始化=======");
        // Platform init starts only after the base permissions are granted; a refusal reports
        // failure without touching the platform SDK, so mIsInit stays false.
        OkPermissionGuidanceUtil.requestOkBasePermission(activity, new OkPermsCallback() {
            @Override
            public void onSuccess() {
                invokeInit(activity, entity, callback);
            }
            
            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }
    
    /**
     * 平台初始化
     *
     * @param activity activity
     * @param entity   初始化参数
     * @param callback 初始化回调
     */
    public void init(Activity activity, OkInitEntity entity, final OkCallback<Void> callback) {
        // Adapter: the echo's bare onFail becomes an OkError with a fixed message, and success
        // always passes null.
        init(activity, entity, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(null);
            }
            
            @Override
            public void onFail() {
                callback.onFail(new OkError("SDK初始化失败"));
            }
        });
    }
    
    
    /**
     * 获取H5页面地址
     *
     * @param activity
     * @param callback
     */
    public void getH5Url(final Activity activity, final OkCallBackEcho<String> callback) {
        // Always goes to OkGameSdk, whatever platform is configured.
        getOkGameSdkApi().getH5Url(activity, callback);
        OkLogger.d("OkCommonSdk getH5Url() is called");
    }
    
    /**
     * 将Intent交给平台SDK处理
     *
     * @param intent
     * @param activity
     */
    public void handleIntent(Intent intent, Activity activity) {
        // Dropped silently before a successful init.
        if (!mIsInit) return;
        getSdkApi(activity).handleIntent(intent);
        OkLogger.d("OkCommonSdk handleIntent() is called");
    }
    
    /**
     * 平台SDK是否自带退出提示
     *
     * @param activity
     */
    public boolean hasExitGameDialog(Activity activity) {
        return getSdkApi(activity).hasExitGameDialog(activity);
    }
    
    /**
     * 登录，未初始化时不调用
     *
     * @param activity
     * @param callback
     */
    public void login(final Activity activity, final OkCallBackEcho<ResponseLoginData> callback) {
        // Before init succeeds only an error is logged and the callback is never invoked, so
        // callers waiting on it get no answer.
        if (!mIsInit) {
            OkLogger.e("初始化失败，不能调用登录");
            return;
        }
        invokeLogin(activity, callback);
    }
    
    /**
     * 登录，未初始化时不调用
     *
     * @param activity
     * @param callback
     */
    public void login(final Activity activity, final OkCallback<ResponseLoginData> callback) {
        // Adapter over the echo login, so the same pre-init check applies.
        login(activity, new OkCallBackEcho<ResponseLoginData>() {
            @Override
            public void onSuccess(ResponseLoginData data) {
                callback.onSuccess(data);
            }
            
            @Override
            public void onFail() {
                callback.onFail(new OkError("登录失败"));
            }
        });
    }
    
    /**
     * 注销回调，成功后执行注销
     *
     * @param callback 注销回调
     * @param ctx      上下文
     */
    public class CommonLogoutCallback implements OkCallback<Void> {
        /**
         * Wraps a caller's callback: a success handed to this object triggers logOut with that
         * same callback, while a failure passes the error straight through.
         */
        private OkCallback<Void> callback;
        private Context          ctx;
        
        CommonLogoutCallback(OkCallback<Void> callback, Context ctx) {
            this.callback = callback;
            this.ctx = ctx;
        }
        
        public OkCallback<Void> getRegCallback() {
            return callback;
        }
        
        @Override
        public void onFail(OkError error) {
            callback.onFail(error);
        }
        
        @Override
        public void onSuccess(Void aVoid) {
            // Resolves to the OkCallback overload of logOut, so the caller's callback receives the
            // logout's outcome rather than this confirmation.
            logOut(ctx, callback);
        }
    }
    
    /**
     * 添加切换账号回复监听
     *
     * @param ctx
     */
    public void setLogoutListener(Context ctx, final OkCallBackEcho<Void> callback) {
        // Not gated by mIsInit.
        getSdkApi(ctx).setLogoutListener(ctx, callback);
        OkLogger.d("OkCommonSdk setLogoutListener() is called");
    }
    
    /**
     * 添加切换账号回复监听
     *
     * @param ctx
     * @param callback
     */
    public void setLogoutListener(final Context ctx, final OkCallback<Void> callback) {
        // Adapter; failure reaches the caller as an OkError with an empty message, as in the
        // logOut and pay adapters below.
        setLogoutListener(ctx, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(null);
            }
            
            @Override
            public void onFail() {
                callback.onFail(new OkError(""));
            }
        });
    }
    
    /**
     * 调出账号注销界面，进行账号注销操作
     *
     * @param callback
     * @param ctx
     */
    public void logOut(Context ctx, final OkCallBackEcho<Void> callback) {
        getSdkApi(ctx).logOut(ctx, callback);
        OkLogger.d("OkCommonSdk logOut() is called");
        // The ad statistics user id is cleared right after the platform call returns, not in its
        // callback, so it is cleared even if the logout later fails.
        CommonOkAdSdk.getInstance().setUserUniqueID(null);
    }
    
    /**
     * 调出账号注销界面，进行账号注销操作
     *
     * @param callback
     * @param ctx
     */
    public void logOut(final Context ctx, final OkCallback<Void> callback) {
        logOut(ctx, new OkCallBackEcho<Void>() {
            @Override
            public void onSuccess(Void unused) {
                callback.onSuccess(null);
            }
            
            @Override
            public void onFail() {
                callback.onFail(new OkError(""));
            }
        });
    }
    
    /**
     * 发起支付
     *
     * @param activity
     * @param entity
     * @param callback 支付回调
     */
    public void pay(final Activity activity, final OkPayEntity entity, final OkCallBackEcho callback) {
        // CommonPayCallBack makes the result one-shot and, after a success, starts order-status
        // tracking for the ad payment event.
        getSdkApi(activity).pay(activity, entity, new CommonPayCallBack(callback, activity));
        OkLogger.d("OkCommonSdk pay() is called");
    }
    
    /**
     * 发起支付
     *
     * @param activity
     * @param entity
     * @param callback 此回调中会在Object参数中返回订单OkPayOrderEntity
     */
    public void pay(final Activity activity, final OkPayEntity entity, final OkCallback callback) {
        pay(activity, entity, new OkCallBackEcho<OkPayOrderEntity>() {
            @Override
            public void onSuccess(OkPayOrderEntity o) {
                // The type argument lets CommonPayCallBack hand on the order; a null result calls
                // neither method.
                if (o != null) callback.onSuccess(o);
            }
            
            @Override
            public void onFail() {
                callback.onFail(new OkError(""));
            }
        });
    }
    
    /**
     * 打开帮助和支持界面
     *
     * @param activity
     */
    public void openCustomerService(final Activity activity) {
        getSdkApi(activity).openCustomerService(activity);
        OkLogger.d("OkCommonSdk openCustomerService() is called");
    }
    
    /**
     * 打开用户中心
     *
     * @param activity
     */
    public void openUserCenter(final Activity activity) {
        getSdkApi(activity).openUserCenter(activity);
        OkLogger.d("OkCommonSdk openUserCenter() is called");
    }
    
    /**
     * 在游戏创建角色的时候调用
     *
     * @param activity
     * @param entity
     */
    public void sendRoleCreateData(final Activity activity, OkRoleEntity entity) {
        // Only role creation works on a clone, and both SDKs receive that same clone; the level
        // and login reports below pass the caller's object itself.
        OkRoleEntity okRoleEntityClone = (OkRoleEntity) entity.clone();
        SdkApi api = getSdkApi(activity);
        api.sendRoleCreateData(okRoleEntityClone);
        // Role events always reach OkGameSdk: a channel SDK gets them first and OkGameSdk as well,
        // while an OkGameSdk platform is called only once.
        if (!(api instanceof OkGameSdk)) {
            getOkGameSdkApi().sendRoleCreateData(okRoleEntityClone);
        }
        OkLogger.d("OkCommonSdk sendRoleCreateData() is called");
    }
    
    /**
     * 游戏角色升级时调用
     *
     * @param activity
     * @param entity
     */
    public void sendRoleLevelUpdateData(final Activity activity, OkRoleEntity entity) {
        SdkApi api = getSdkApi(activity);
        api.sendRoleLevelUpdateData(entity);
        if (!(api instanceof OkGameSdk)) {
            getOkGameSdkApi().sendRoleLevelUpdateData(entity);
        }
        OkLogger.d("OkCommonSdk sendRoleLevelUpdateData() is called");
    }
    
    /**
     * 在游戏客户端选择角色后并且进入游戏时调用
     *
     * @param activity
     * @param entity
     */
    public void sendRoleLoginData(final Activity activity, OkRoleEntity entity) {
        SdkApi api = getSdkApi(activity);
        api.sendRoleLoginData(entity);
        if (!(api instanceof OkGameSdk)) {
            getOkGameSdkApi().sendRoleLoginData(entity);
        }
        OkLogger.d("OkCommonSdk sendRoleLoginData() is called");
    }
    
    /**
     * 申请权限
     *
     * @param activity activity
     * @param perms    权限
     * @param callback 请求回调
     */
    public void requestPermissions(Activity activity, String[] perms, OkPermissionCallBack callback) {
        OkPermissionGuidanceUtil.whitRequest(activity, perms, callback, false);
    }
    
    /**
     * 申请权限
     *
     * @param activity activity
     * @param perms    权限
     * @param callback 请求回调
     */
    public void requestPermissions(Activity activity, String[] perms, final OkPermsCallback callback) {
        // Adapter from OkPermsCallback to the OkPermissionCallBack form that the guidance utility
        // takes.
        requestPermissions(activity, perms, new OkPermissionCallBack() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
            
            @Override
            public void onFail() {
                callback.onFail();
            }
        });
    }
    
    /**
     * 挂起activity的onActivityResult方法
     *
     * @param requestCod
     * @param resultCode
     * @param data
     * @param activity
     */
    public void onActivityResult(int requestCod, int resultCode, Intent data, Activity activity) {
        // Not forwarded before init.
        if (!mIsInit) return;
        getSdkApi(activity).onActivityResult(requestCod, resultCode, data);
        OkLogger.d("OkCommonSdk onActivityResult() is called");
    }
    
    /**
     * 挂起activity的onRequestPermissionsResult方法
     *
     * @param requestCode requestCode
     * @param grantResult 权限结果
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResult) {
        // Forwarded whether or not init has succeeded, unlike onActivityResult.
        getSdkApi(activity).onRequestPermissionsResult(requestCode, permissions, grantResult);
        OkLogger.d("OkCommonSdk onRequestPermissionsResult() is called");
    }
    
    
    /**
     * 挂起activity的onCreate方法
     *
     * @param activity
     */
    public void onCreate(Activity activity) {
        // onCreate and onStart reach the platform SDK even before init; the other activity
        // lifecycle hooks wait for mIsInit.
        getSdkApi(activity).onCreate(activity);
        OkLogger.d("OkCommonSdk onCreate() is called");
    }
    
    /**
     * 挂起activity的onDestroy方法
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        if (!mIsInit) return;
        getSdkApi(activity).onDestroy(activity);
        OkLogger.d("OkCommonSdk onDestroy() is called");
    }
    
    /**
     * 挂起activity的onPause方法
     *
     * @param activity
     */
    public void onPause(Activity activity) {
        if (!mIsInit) return;
        getSdkApi(activity).onPause(activity);
        OkLogger.d("OkCommonSdk onPause() is called");
        // The ad statistics pause is reported only after a successful init, though its resume in
        // onResume runs regardless.
        CommonOkAdSdk.getInstance().onPause(activity);
    }
    
    /**
     * 挂起activity的onRestart方法
     *
     * @param activity
     */
    public void onRestart(Activity activity) {
        if (!mIsInit) return;
        getSdkApi(activity).onRestart(activity);
        OkLogger.d("OkCommonSdk onRestart() is called");
    }
    
    /**
     * 挂起activity的onResume方法
     *
     * @param activity
     */
    public void onResume(Activity activity) {
        // Ad start and resume are reported on every resume, ahead of the init check, so they run
        // even when platform init has not succeeded.
        CommonOkAdSdk.getInstance().startApp(activity);
        CommonOkAdSdk.getInstance().onResume(activity);
        if (!mIsInit) return;
        getSdkApi(activity).onResume(activity);
        OkLogger.d("OkCommonSdk onResume() is called");
    }
    
    /**
     * 挂起activity的onStart方法
     *
     * @param activity
     */
    public void onStart(Activity activity) {
        getSdkApi(activity).onStart(activity);
        OkLogger.d("OkCommonSdk onStart() is called");
    }
    
    /**
     * 挂起activity的onStop方法
     *
     * @param activity
     */
    public void onStop(Activity activity) {
        if (!mIsInit) return;
        getSdkApi(activity).onStop(activity);
        OkLogger.d("OkCommonSdk onStop() is called");
    }
    
    /**
     * 显示游戏内退出提示
     *
     * @param activity
     */
    public void showExitGameDialog(Activity activity) {
        // Like hasExitGameDialog, not gated by init.
        getSdkApi(activity).showExitGameDialog(activity);
    }
    
    /**
     * 登录结果Callback
     */
    class CommonLoginCallback implements OkCallBackEcho<ResponseLoginData> {
        
        private OkCallBackEcho<ResponseLoginData> callback;
        private Activity                          activity;
        
        CommonLoginCallback(OkCallBackEcho<ResponseLoginData> callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }
        
        @Override
        public void onFail() {
            // Logs first, so a failure is recorded even when no caller callback was given.
            OkLogger.e("clm CommonLoginCallback onFail: " + callback);
            if (callback == null) return;
            callback.onFail();
        }
        
        @Override
        public void onSuccess(ResponseLoginData data) {
            // Without a caller callback the whole success path is skipped, including the
            // activation flag and ad statistics updates below.
            if (callback == null) return;
            // The caller hears of the login before the activation flag and ad statistics are
            // updated.
            callback.onSuccess(data);
            ActivateLoginFlagHandler.activate(activity);
            
            CommonOkAdSdk.getInstance().setUserUniqueID(data.getUid());
            if (data.isNew()) {  //广告sdk 设备激活后 如首次登录 记录注册事件
                CommonOkAdSdk.getInstance().registerEvent(activity);
            }
        }
    }
    
    /**
     * 支付结果Callback
     */
    class CommonPayCallBack implements OkCallBackEcho {
        
        /**
         * Raw type: it receives either the order object or null depending on hasOrderEntityType,
         * and is set to null after the first result so later calls return at the guard.
         */
        private OkCallBackEcho callback;
        Activity activity;
        
        CommonPayCallBack(OkCallBackEcho callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }
        
        // 判断是否有OkPayOrderEntity类型的对象
        private boolean hasOrderEntityType() {
            // Reads the first interface the callback's own class declares. For the anonymous
            // OkCallBackEcho<OkPayOrderEntity> in pay(OkCallback) that is a ParameterizedType
            // whose argument is OkPayOrderEntity, giving true; a raw implementation yields a plain
            // Class, the cast throws and the result is false, as it is when the class declares no
            // interface.
            Type[] t = callback.getClass().getGenericInterfaces();
            Class<?> genericClaz = null;
            try {
                // 获取泛型参数的类型
                ParameterizedType type = (ParameterizedType) t[0];
                genericClaz = (Class<?>) type.getActualTypeArguments()[0];
            } catch (Exception e) {
                OkLogger.e(e.toString());
            }
            return genericClaz != null && genericClaz.equals(OkPayOrderEntity.class);
        }
        
        @Override
        public void onFail() {
            if (callback == null) return;
            callback.onFail();
            OkLogger.d("CommonPayCallBack   : 支付失败");
            // Nulling the callback makes the pay result one-shot: any later onFail or onSuccess
            // returns at the guard.
            callback = null;
        }
        
        @Override
        public void onSuccess(Object o) {
            if (callback == null) return;
            OkLogger.d("CommonPayCallBack: 支付成功");
            // A callback declared with any other type argument gets null rather than the result
            // object.
            if (hasOrderEntityType()) {
                callback.onSuccess(o);
            } else {
                callback.onSuccess(null);
            }
            // The listener is set after the caller has been told of success; when the handler
            // reports the order, its price goes to the ad statistics as a payment event, and
            // failures are ignored.
            OkPayOrderStatusHandler.getInstance(activity).setOkCallback(
                    new OkCallback<OkPayOrderEntity>() {
                        @Override
                        public void onSuccess(OkPayOrderEntity okPayOrderEntity) {
                            OkLogger.e("========================= OkPayOrderStatusHandler=============");
                            CommonOkAdSdk.getInstance().payEvent(activity, okPayOrderEntity.price);
                            
                        }
                        
                        @Override
                        public void onFail(OkError error) {
                        
                        }
                    });
            
            // Called after setOkCallback so the listener is in place before the handler runs.
            OkPayOrderStatusHandler.getInstance(activity).work();
            callback = null;
        }
    }
    
    
    /**
     * 初始化结果Callback
     */
    class CommonInitCallback implements OkCallBackEcho<Void> {
        final       Activity               activity;
        final       OkCallBackEcho<Void>   echo;
        final       OkInitEntity           entity;
        
        CommonInitCallback(Activity activity, OkInitEntity entity, OkCallBackEcho<Void> callback) {
            this.activity = activity;
            this.entity = entity;
            this.echo = callback;
        }
        
        @Override
        public void onFail() {
            // The caller's callback is told of the failure, and the user sees this dialog, which
            // back and outside touches cannot close; only the button does.
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("提示");
            dialog.setMessage("初始化失败");
            dialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog d = dialog.create();
            d.setCanceledOnTouchOutside(false);
            d.setCancelable(false);
            d.show();
            echo.onFail();
        }
        
        @Override
        public void onSuccess(Void o) {
            // Set before the caller's callback so that code in its onSuccess can call login and
            // the gated lifecycle hooks without them being dropped.
            mIsInit = true;
            echo.onSuccess(o);
            // App activation is reported to the ad statistics only on a successful init.
            CommonOkAdSdk.getInstance().activateApp(activity);
        }
    }
    
    /**
     * 广告展示
     *
     * @param activity 上下文
     * @param type     广告类型
     */
    public void showAd(Activity activity, AdType type, OkCallBackEcho<Void> echo) {
        // Ads go straight to AdSDK rather than the platform SDK and need no init; a null type
        // throws NullPointerException at the switch.
        switch (type) {
            case Interstitial:
                AdSDK.getInstance().showInterstitial(activity, echo);
                break;
            case RewardVideo:
                AdSDK.getInstance().showRewardVideo(activity, echo);
                break;
        }
        
    }
    
}
