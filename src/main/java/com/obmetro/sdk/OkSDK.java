/*
 * Public entry point the game calls for init, login, logout, payment, role reporting and lifecycle
 * forwarding. init must come first. It stores the activity in Holder, which role reporting and
 * handleIntent read later, and then sets up logging, stored account data, the OAID and SDK
 * activation, and finally an InitPresenter that reports the result. The nested classes adapt
 * internal callbacks to the game's: account switching falls back to the login dialog, init results
 * pass straight through, the OAID listener saves the id and activates, and confirming the exit
 * dialog ends the process.
 */
package com.obmetro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.WindowManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.obmetro.sdk.web.h5.H5UrlFetcher;
import com.obmetro.sdk.callback.OkCallBackEcho;
import com.obmetro.sdk.dialog.OkInfoDialog;
import com.obmetro.sdk.dialog.OkLoginDialog;
import com.obmetro.sdk.dialog.OkPayWebViewDialog;
import com.obmetro.sdk.dialog.OkSwitchAccountDialog;
import com.obmetro.sdk.entity.OkInitEntity;
import com.obmetro.sdk.entity.OkPayEntity;
import com.obmetro.sdk.entity.OkRoleEntity;
import com.obmetro.sdk.entity.rebate.RebateConfig;
import com.obmetro.sdk.entity.rebate.param.RebateActivityInfo;
import com.obmetro.sdk.entity.request.RoleInfoRequest;
import com.obmetro.sdk.entity.response.ResponseLoginData;
import com.obmetro.sdk.handler.ActivateFlagHandler;
import com.obmetro.sdk.handler.DataCacheHandler;
import com.obmetro.sdk.handler.SdkInitHandler;
import com.obmetro.sdk.model.RoleDataUploader;
import com.obmetro.sdk.model.login.LoginModel;
import com.obmetro.sdk.model.rebate.RebateUploader;
import com.obmetro.sdk.plugin.OkQiyuSdk;
import com.obmetro.sdk.present.init.InitPresenter;
import com.obmetro.sdk.utils.OkLogger;
import com.obmetro.sdk.utils.SharedPreferenceUtil;
import com.obmetro.sdk.utils.helper.Holder;
import com.obmetro.sdk.utils.helper.MetadataHelper;
import com.obmetro.sdk.utils.helper.OkUserInfoDbHelper;
import com.obmetro.sdk.utils.helper.SdkPageHelper;
import com.obmetro.sdk.utils.permission.OkPermissionGuidanceUtil;
import com.obmetro.sdk.utils.AccountHelper;
import com.obmetro.sdk.utils.ResourceHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.obmetro.sdk.utils.OkAppUtil;

/**
 * Holds no fields of its own. Shared state lives in Holder, SharedPreferenceUtil and
 * DataCacheHandler, so separate OkSDK objects see the same data.
 */
public class OkSDK {


    // 初始化
    public void init(Activity activity, OkInitEntity okInitEntity,
                     OkCallBackEcho<Void> callBack) {
        // Stored before anything else because sendRoleInfoData, rebateUpData and handleIntent take
        // the activity from Holder rather than from their callers.
        Holder.getInstance().setActivity(activity);
        initOk(activity, okInitEntity, callBack);
    }

    private void initOk(Activity activity, OkInitEntity okInitEntity,
                          OkCallBackEcho<Void> callBack) {
        //设置日志
        OkLogger.setDebug(okInitEntity.isDebug());
        // AccountHelper.initAccount runs only when SharedPreferenceUtil.init returns true, so if
        // preference setup fails, stored account data is not loaded.
        OkLogger.d("OkSDK init() is called");

        //初始化SP
        if (SharedPreferenceUtil.init(activity)) {
            //初始化账号本地信息
            AccountHelper.initAccount(activity);
        }

        //开启硬件加速
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // 根据条件获取设备的oaid
        getOaIdAndActivate(activity);

        //七鱼SDK初始化
        OkQiyuSdk.getInstance().init(activity);

        // The InitPresenter is created last. The game's callBack is handed only to it, so the game
        // hears the init result only through the presenter.
        SdkInitHandler.getInstance().init(activity);

        // The init result reaches the caller through InitCallback, which forwards success and failure
        // unchanged.
        new InitPresenter(activity, new InitCallback(this, callBack));
    }

    /**
     * 判断是否需要获取oaid，需要时获取oaid，然后激活sdk
     */
    private void getOaIdAndActivate(Activity activity) {
        // Calls activate in every path except two early returns: an OAID is already stored, or
        // InitSdk returns 1008614, which leaves activation to OaidListener. The other result codes
        // are only logged and still fall through to activate, as does the disabled case.
        OkLogger.d("getOaId is call");
        if (MetadataHelper.isOaidEnable(activity)){
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getOaId(activity))){
                OkLogger.d("OaId  ===> "+SharedPreferenceUtil.getOaId(activity));
                // Returning here skips ActivateFlagHandler.activate at the end of the method.
                return ;
            }
            // OaidListener saves the OAID and activates when the callback fires.
            int result = MdidSdkHelper.InitSdk(activity, true, new OaidListener(this, activity));

            // MdidSdkHelper.InitSdk 的返回码
            if (result == 1008612) {
                OkLogger.e("不支持的设备");
            } else if (result == 1008613) {
                OkLogger.e("加配置文件出错");
            } else if (result == 1008611) {
                OkLogger.e("不支持的设备厂商");
            } else if (result == 1008614) {
                OkLogger.e("获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程");
                // This is the only InitSdk result that skips the activate call below.
                // OaidListener.OnSupport makes that call once the result arrives.
                return;
            } else if (result == 1008615) {
                OkLogger.e("反射调用出错");
            }
        }else {
            OkLogger.d("getOaId no need");
        }
        //激活sdk
        ActivateFlagHandler.activate();
    }


    /**
     *  注册监听
     */
    public void registerLogout(Context context, OkCallBackEcho<Void> okCallBackEcho){
        OkLogger.d("setLogoutListener() is called");
        // Only hands the listener to DataCacheHandler. Nothing here calls either of its methods.
        DataCacheHandler.setLogoutListener(okCallBackEcho);
    }

    /**
     * 登录
     */
    public void loginWithUI(Activity activity, OkCallBackEcho<ResponseLoginData> callback) {
        OkLogger.d("loginWithUI() is called in the thread = " + Thread.currentThread().getId());
        login(activity, callback);
    }
/**
     * 调用登录页面
     */
    private void login(final Activity activity, final OkCallBackEcho<ResponseLoginData> callback) {
        // The login flag is saved before either dialog opens, whether or not the login later
        // succeeds.
        SharedPreferenceUtil.saveLoginFlag(activity);

        // An empty stored account opens the login dialog. Otherwise the switch-account dialog is
        // used, with the callback wrapped in SwitchAccountCallback.
        if (TextUtils.isEmpty(AccountHelper.getAccount(activity.getApplicationContext()))) {
            new OkLoginDialog(activity, callback).show();
        }
        else {
            new OkSwitchAccountDialog(activity, new SwitchAccountCallback(this, activity, callback)).show();
        }
    }

    /**
     * 退出登录
     */
    public void logOut(Context context, OkCallBackEcho<Void> callback) {
        OkLogger.d("logOut() is called in the thread = " + Thread.currentThread().getId());

        // Cached login data is cleared and success is reported at once. This method never calls
        // onFail.
        DataCacheHandler.clearLoginData();
        callback.onSuccess(null);
    }

    /**
     * 支付
     */
    public void pay(Activity activity, OkPayEntity okPayEntity, OkCallBackEcho callback) {
        OkLogger.d("pay() is called in the thread = " + Thread.currentThread().getId());
        // For an invalid entity the method only logs, and callback receives neither onSuccess nor
        // onFail. For a valid one, LoginModel.onPay runs before the payment dialog opens.
        if (okPayEntity.isValid()) {
            LoginModel.onPay();
            new OkPayWebViewDialog(activity, okPayEntity, callback).show();
        }
        else {
            OkLogger.e("okPayEntity is not valid");
        }

    }

    /**
     * 打开客服界面
     */
    public void openCustomerService(Activity activity) {
        OkLogger.d("openCustomerService is call");
        SdkPageHelper.openCustomerService(activity);
    }

    /**
     * 获取H5界面地址
     */
    public void getH5Url(Activity activity,final OkCallBackEcho<String> callback){
        OkLogger.d("getH5Url is call");
        // Holder is filled only when init has not already set an activity, so an existing activity
        // is kept.
        if(Holder.getInstance().getActivity() == null) {
            Holder.getInstance().setActivity(activity);
        }
        // The fetcher is not kept. The URL reaches the game only through callback.
        new H5UrlFetcher(activity,callback);
    }

    /**
     * 打开用户中心
     */
    public void openUserCenter(Activity activity){
        OkLogger.d("openUserCenter is call");
        SdkPageHelper.openUserCenter(activity);
    }

    /**
     * 角色创建数据上传
     */
    public void sendRoleCreateData(OkRoleEntity okRoleEntity){
        OkLogger.d("sendRoleCreateData is call");
        // The type is written onto the caller's own entity, so an entity reused later still
        // carries the last type set.
        okRoleEntity.setType("create");
        sendRoleInfoData(okRoleEntity);
    }

    /**
     * 角色等级升级上传
     */
    public void sendRoleLevelUpdateData(OkRoleEntity okRoleEntity){
        OkLogger.d("sendRoleLevelUpdateData is call");
        okRoleEntity.setType("levelup");
        sendRoleInfoData(okRoleEntity);
    }

    /**
     * 角色登录上传
     */
    public void sendRoleLoginData(OkRoleEntity okRoleEntity){
        OkLogger.d("sendRoleLoginData is call");
        okRoleEntity.setType("login");
        sendRoleInfoData(okRoleEntity);
    }

    /**
     * 上传数据
     */
    private void sendRoleInfoData(OkRoleEntity okRoleEntity){
        // The user id is set only while logged in. Otherwise the entity is sent with whatever id
        // it already holds.
        if (DataCacheHandler.isLoggedIn()){
            okRoleEntity.setUserId(DataCacheHandler.getUserId());
        }

        // Upload, caching, database save and rebate upload all run for every call, logged in or
        // not. The activity comes from Holder, which init sets.
        new RoleDataUploader(null,new RoleInfoRequest(Holder.getInstance().getActivity(),okRoleEntity));
        //缓存角色信息
        DataCacheHandler.setRoleEntity(okRoleEntity);
        //将角色信息存入数据库
        OkUserInfoDbHelper.getInstance().saveRole(okRoleEntity);

        //进行返利上传
        rebateUpData(Holder.getInstance().getActivity(), okRoleEntity);
    }

    /**
     * 返利充值数据上传
     */
    private void rebateUpData(Activity activity, OkRoleEntity okRoleEntity) {
        OkLogger.d("init rebate is call");
        // The rebate upload starts only when metadata enables it and RebateConfig reports no
        // earlier upload. Once that flag is set, later role reports skip it.
        if (MetadataHelper.isRebateEnable(activity)) {
            if (!RebateConfig.getInstance().isUploaded()){
                new RebateUploader(new RebateActivityInfo(activity),null);
            }
        }
    }

    /**
     * The lifecycle hooks below only log. Of the forwarded events, handleIntent is passed on to the
     * Qiyu SDK and permission results to OkPermissionGuidanceUtil.
     */
    public void onCreate(Activity activity) {
        OkLogger.d("onCreate is call");
    }

    public void onStart(Activity activity) {
        OkLogger.d("onStart is call");
    }

    public void onRestart(Activity activity) {
        OkLogger.d("onRestart is call");
    }

    public void onResume(Activity activity) {
        OkLogger.d("onResume is call");
    }

    public void onPause(Activity mainActivity) {
        OkLogger.d("onPause is call");
    }

    public void onStop(Activity mainActivity) {
        OkLogger.d("onStop is call");
    }

    public void onDestroy(Activity mainActivity) {
        OkLogger.d("onDestroy is call");

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        OkLogger.d("onRequestPermissionsResult is call");
        OkPermissionGuidanceUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        OkLogger.d("onActivityResult is call");
    }

    public void handleIntent(Intent intent) {
        OkLogger.d("handleIntent is call");
        // The activity passed to the Qiyu SDK is the one stored in Holder, not one from the
        // caller.
        OkQiyuSdk.getInstance().onNewIntent(intent,Holder.getInstance().getActivity());
    }

    public void showExitGameDialog(final Activity activity){
        // Confirming the exit dialog ends the game process through ExitGameCallback, and cancelling does
        // nothing.
        new OkInfoDialog(activity, activity.getResources().getString(ResourceHelper.getStringId(activity,"ok_dialog_exit_game")), new ExitGameCallback(this, activity)).show();
    }

    /**
     * Switch-account result: success goes to the game's callback, and switching (onFail) opens the
     * login dialog for the same callback.
     */
    static class SwitchAccountCallback implements OkCallBackEcho<ResponseLoginData> {
        final OkSDK sdk;
        final Activity activity;
        final OkCallBackEcho<ResponseLoginData> echo;

        SwitchAccountCallback(OkSDK sdk, Activity activity, OkCallBackEcho<ResponseLoginData> echo) {
            this.sdk = sdk;
            this.activity = activity;
            this.echo = echo;
        }

        @Override
        public void onSuccess(ResponseLoginData data) {
            echo.onSuccess(data);
        }

        @Override
        public void onFail() {
            new OkLoginDialog(activity, echo).show();
        }
    }

    static class InitCallback implements OkCallBackEcho<Void> {
        final OkSDK sdk;
        final OkCallBackEcho echo;

        InitCallback(OkSDK sdk, OkCallBackEcho echo) {
            this.sdk = sdk;
            this.echo = echo;
        }

        @Override
        public void onSuccess(Void data) {
            // Passes null because the result type is Void. Failure is forwarded the same way, with
            // no extra data.
            echo.onSuccess(null);
        }

        @Override
        public void onFail() {
            echo.onFail();
        }
    }

    /**
     * Receives the MdidSdkHelper result when InitSdk answers asynchronously. The OAID is saved
     * only when a supplier is given, but activate is called either way, whatever isSupport says.
     */
    static class OaidListener implements IIdentifierListener {
        final OkSDK sdk;
        final Activity activity;

        OaidListener(OkSDK sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
            if (null != idSupplier) {
                SharedPreferenceUtil.saveOaId(activity,idSupplier.getOAID());
            }
            //激活sdk
            ActivateFlagHandler.activate();
        }
    }

    static class ExitGameCallback implements OkCallBackEcho{
        final OkSDK sdk;
        final Activity activity;

        ExitGameCallback(OkSDK sdk, Activity activity) {
            this.sdk = sdk;
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object data) {
            // The process is ended using the activity that showExitGameDialog received.
            OkAppUtil.exitGameProcess(activity);
        }

        @Override
        public void onFail() {
        }
    }
}
