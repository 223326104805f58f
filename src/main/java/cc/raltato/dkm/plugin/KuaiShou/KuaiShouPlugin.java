/*
 * Bridges the host game's lifecycle and statistics callbacks to the Kuaishou TurboAgent SDK.
 * Initialization runs at most once, lazily, from onCreate, onResume or onPause, or after the
 * READ_PHONE_STATE request in getPermissions. It reads an on/off flag persisted in the
 * "kuaishouConfig" preferences. initSuccessData takes that flag from the server response and saves
 * it, updating mFlag at once. mFlag gates only the extra EventUtil uploads; the TurboAgent calls
 * for page resume and pause, register and pay are made whatever its value.
 */
package cc.raltato.dkm.plugin.KuaiShou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.IPublicPlugin;
import cc.sylerel.framework.plugin.IStatistics;
import cc.sylerel.framework.reyun.permissions.PermissionCallback;
import cc.sylerel.framework.reyun.permissions.PermissionFragmentActivity;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.DeviceUtil;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.publicclass.config.HostConfig;
import cc.raltato.dkm.plugin.util.EventUtil;
import cc.sylerel.framework.util.PermissionUtils;

import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class KuaiShouPlugin extends IPublicPlugin implements IStatistics {
    private final String TAG = KuaiShouPlugin.class.getSimpleName();
    private final String OPEN = "1";
    private final String CLOSE = "0";
    private String mKuaiShouAppId, mKuaiShouAppName, mAppId, mChannelId, mAppChannel;
    /**
     * Kept as a string because it is read from preferences and JSON; any value other than "0"
     * still runs SDK initialization, but only exactly "1" enables the EventUtil uploads.
     */
    private String mFlag = OPEN;//0:关闭sdk初始化，1:打开sdk初始化。
    private boolean isGotoSetting = false;
    /**
     * Set at the start of initKuaiShou, before the flag is checked, so a closed flag also counts
     * as initialized and the lifecycle methods will not retry.
     */
    private boolean isInit = false;
    private String uuid;


    /**
     * Reads the flag saved by an earlier initSaveFlag, falling back to OPEN when nothing is stored
     * or the read throws. With "0" it only logs that the SDK is off. Otherwise it builds the
     * TurboAgent config from PlatformConfig values, initializes, reports app activation, and
     * uploads the parameters it used.
     */
    private void initKuaiShou() {

        AKLogUtil.d(TAG, "TurboAgent.init");
        isInit = true;
        // Requires HostConfig's host activity to be set already; it supplies both the preferences
        // and the context for the TurboConfig builder.
        final Activity activity = HostConfig.getInstance().mHostActivity;
        try {
            mFlag = activity.getSharedPreferences("kuaishouConfig", activity.MODE_PRIVATE).getString("flag", OPEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (CLOSE.equals(mFlag)) {
            //关闭sdk
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("flag", mFlag);
            EventUtil.uploadSDKEventLog("TurboAgent.init", treeMap);
            AKLogUtil.d(TAG, "KuaiShouPlugin:initKuaiShou -> flag: " + CLOSE);
        } else {
            //打开sdk
            mKuaiShouAppId = PlatformConfig.getInstance().getData("AK_KuaiShouAppID", "");
            mKuaiShouAppName = PlatformConfig.getInstance().getData("AK_KuaiShouAppName", "");
            // Debug mode is on only for the exact string "true"; a missing key defaults to
            // "false".
            boolean kuaiShouDebug = "true".equals(PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
            mAppChannel = PlatformConfig.getInstance().getData("AK_GAME_PKG", "");
            TurboAgent.init(TurboConfig.TurboConfigBuilder.create(activity).
                    setAppId(mKuaiShouAppId).//设置 appId
                    setAppName(mKuaiShouAppName). //设置 appName
                    setAppChannel(mAppChannel). //设置渠道
                    setEnableDebug(kuaiShouDebug)//是否开启 debug 模式
                    .build());
            AKLogUtil.d(TAG, "TurboAgent.success");

            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("mKuaiShouAppId", mKuaiShouAppId);
            treeMap.put("mKuaiShouAppName", mKuaiShouAppName);
            treeMap.put("mAppChannel", mAppChannel);
            treeMap.put("kuaiShouDebug", PlatformConfig.getInstance().getData("KuaiShou_DEBUG", "false"));
            treeMap.put("flag", mFlag);
            EventUtil.uploadSDKEventLog("TurboAgent.init", treeMap);


        // Still inside the else branch, so activation is reported only when the SDK was actually
        // initialized.
        TurboAgent.onAppActive();
            AKLogUtil.d(TAG, "TurboAgent.onAppActive");
            // A flag such as "2" initializes the SDK but skips this upload, since only "1" passes
            // the check.
            if (mFlag.equals(OPEN))
                EventUtil.uploadSDKEventLog("TurboAgent.onAppActive", null);

        }

    }

    @Override
    public void initChannel() {
        super.initChannel();
    }

    @Override
    public void initWithKeyAndChannelId(Context context, String appId, String channelId) {
        AkPublicPlugin.getInstance().addPlugin(this);
        this.mAppId = appId;
        this.mChannelId = channelId;
        AKLogUtil.d(TAG, "KuaiShouPlugin:initWithKeyAndChannelId");
    }
    /**
     * Ensures READ_PHONE_STATE has been requested before initializing. Every path, whether
     * granted, denied or never-ask-again, still ends in initKuaiShou, so the SDK starts whatever
     * the user decides.
     */
    public void getPermissions(){
        uuid = DeviceUtil.getImei();
        AKLogUtil.d("imei授权-SdkInitxx= "+uuid);
        String[] params = new String[]{
                "android.permission.READ_PHONE_STATE"
        };
        // Runtime permissions exist only from API 23; below that the permission was granted at
        // install time, so initialization proceeds directly.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            List<String> needPermissions = PermissionUtils.checkMorePermissions(HostConfig.getInstance().mHostActivity,params);
            if(needPermissions.size()>0){
                // Opens PermissionFragmentActivity, which keeps this callback statically and
                // invokes exactly one of the three methods below before finishing.
                PermissionFragmentActivity.request(HostConfig.getInstance().mHostActivity,params ,new PermissionCallback(){
                    String logStr = "";
                    @Override
                    public void permissionGranted() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "授权= "+uuid;
                        AKLogUtil.d("imei授权-"+logStr);
                        initKuaiShou();
                    }

                    @Override
                    public void permissionDenied() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "拒绝授权= "+uuid;
                        AKLogUtil.d("imei授权-"+logStr);
                        initKuaiShou();
                    }

                    @Override
                    public void permissionNeverAskAgain() {
                        uuid = DeviceUtil.getImeiTongJi();
                        logStr = "不再提示授权= "+uuid;
                        AKLogUtil.d("imei授权-"+logStr);
                        initKuaiShou();
                    }
                });
            }else{
                uuid = DeviceUtil.getImeiTongJi();
                initKuaiShou();
            }

        }else{
            uuid = DeviceUtil.getImeiTongJi();
            AKLogUtil.d("imei授权-小于23授权= "+uuid);
            initKuaiShou();
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle hook lazily initializes on first use, so whichever of onCreate, onResume
        // or onPause arrives first triggers it.
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onCreate -> initKuaiShou");
            initKuaiShou();
        }
    }

    @Override
    public void onResume() {
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onResume -> initKuaiShou");
            initKuaiShou();
        }
        // Called after the init guard so the SDK has been set up before the page event, even when
        // the flag turned initialization off.
        TurboAgent.onPageResume(HostConfig.getInstance().mHostActivity);
        AKLogUtil.d("onResume -> TurboAgent.onPageResume");
    }

    @Override
    public void onPause() {
        if (!isInit) {
            AKLogUtil.d(TAG, "KuaiShouPlugin:onPause -> initKuaiShou");
            initKuaiShou();
        }
        TurboAgent.onPagePause(HostConfig.getInstance().mHostActivity);
        AKLogUtil.d("onPagePause -> TurboAgent.onPagePause");
    }

    @Override
    public void setRegisterWithAccountID(String accountId) {
        // The registration event goes to TurboAgent regardless of the flag; only the EventUtil
        // mirror is gated.
        TurboAgent.onRegister();
        AKLogUtil.d(TAG, "TurboAgent.onRegister,accountId:" + accountId);
        if (mFlag.equals(OPEN))
            EventUtil.uploadSDKEventLog("TurboAgent.onRegister", null);
    }

    @Override
    public void setLoginSuccessBusiness(String accountId) {

    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {

    }

    @Override
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {

    }

    @Override
    public void setEvent(String eventName) {

    }

    @Override
    public void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
    }

    @Override
    public void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        // payParam must be non-null, as its price is read here. The price goes to TurboAgent as-is
        // and is mirrored as the string field ext1, for example a price of 6 uploads ext1 "6",
        // only when the flag is "1".
        TurboAgent.onPay(payParam.getPrice());
        AKLogUtil.d(TAG, "TurboAgent.onPay,price:" + payParam.getPrice());
        if (mFlag.equals(OPEN)) {
            SortedMap<String, String> sdkParam = new TreeMap<>();
            sdkParam.put("ext1", "" + payParam.getPrice());
            EventUtil.uploadSDKEventLog("TurboAgent.onPay", sdkParam);
        }
    }

    @Override
    public void setGameEvent(AkRoleParam roleParam, String eventName) {

    }

    @Override
    public void exitSdk() {

    }

    @Override
    public void onLoginInter(String info) {

    }

    @Override
    public void onLoginBtn(String info) {

    }

    @Override
    public void onRegisterInter(String info) {

    }

    @Override
    public void onRegisterBtn(String info) {

    }

    /**
     * Lets the superclass process the init response first, then captures the Kuaishou on/off flag
     * from it.
     */
    @Override
    public void initSuccessData(JSONObject jsObj) {
        super.initSuccessData(jsObj);
        initSaveFlag(jsObj);
    }

    /**
     * Picks the settings screen by API level: from Gingerbread on it opens the app-details
     * settings action with a package URI; on Froyo and lower it targets the settings app's
     * InstalledAppDetails class with the package name as an extra. NEW_TASK allows starting from a
     * non-activity context.
     */
    private void toAppSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    /**
     * Reads data.is_kuaishou_sdk from the response, defaulting to OPEN when "data" or the key is
     * absent. It stores the value in mFlag at once and persists it for the next initKuaiShou run.
     * For example, {"data":{"is_kuaishou_sdk":"0"}} sets mFlag to "0", which stops the gated
     * uploads now and skips SDK init on the next run.
     */
    private void initSaveFlag(JSONObject js) {
        SharedPreferences sp = null;
        try {
            JSONObject dataJs = null;
            if (js.has("data")) {
                dataJs = js.getJSONObject("data");
            } else {
                dataJs = new JSONObject();
            }
            mFlag = dataJs.has("is_kuaishou_sdk") ? dataJs.getString("is_kuaishou_sdk") : OPEN;
            sp = HostConfig.getInstance().mHostActivity.getSharedPreferences("kuaishouConfig", HostConfig.getInstance().mHostActivity.MODE_PRIVATE);
            AKLogUtil.e("KuaiShouPlugin:" + js.toString());
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("flag", mFlag);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
            // sp is non-null only if the failure came after the preferences were opened; then OPEN
            // is stored as a fallback, while mFlag keeps whatever it was last assigned.
            if (sp != null) {
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("flag", OPEN);
                edit.apply();
            }
        }
        Log.e(TAG, "is_kuaishou_sdk的值为：" + mFlag);
    }
}
