/*
 * Receives SDK callbacks from the host over a RePlugin binder and turns them into shared state or
 * statistics calls. Most string arguments carry JSON. The three role events parse their JSON into
 * separate static role holders on AkSDKConfig, and each call overwrites the previous snapshot
 * field by field. The payment and game-event calls rebuild fresh AkRoleParam and AkPayParam
 * objects and forward them to staPublic.getInstance(). The instance holds no state of its own.
 * Exceptions are caught only in the methods that parse JSON.
 */
package cc.sylerel.reyun;

import android.os.RemoteException;
import android.util.Log;

import cc.sylerel.AbstractIPublicImpl;
import cc.sylerel.DkmUserInfo;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.raltato.dkm.plugin.staPublic.staPublic;

import com.qihoo360.replugin.RePlugin;

import org.json.JSONObject;

/**
 * Binder object that MainApp registers with RePlugin as "AkSDK_Binder_PublicImpl". Role data goes
 * into shared AkSDKConfig fields, the init answer, lifecycle and statistics calls go to the
 * staPublic singleton, and every other callback is an empty no-op.
 */
public class PublicImpl extends AbstractIPublicImpl {
    /**
     * Log tag used by every Log.d call in this class.
     */
    public static String TAG = "PublicImpl";

    /**
     * No-op, as are initChannel and the login, account, pay-result, download and float-ball
     * callbacks.
     */
    @Override
    public void initstart() throws RemoteException {

    }

    /**
     * The SDK server's init answer goes to the statistics plug-in; unparsable JSON is dropped.
     */
    @Override
    public void initSuccessData(String jsObj) throws RemoteException {
        // A null, empty or malformed string makes the JSONObject constructor throw. The catch
        // turns that into a printed stack trace, so the binder caller gets no error back.
        try {
            staPublic.getInstance().initSuccessData(new JSONObject(jsObj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initChannel() throws RemoteException {

    }

    @Override
    public void registerSuccess(String jsonObject) throws RemoteException {

    }

    @Override
    public void login() throws RemoteException {

    }

    @Override
    public void loginstart() throws RemoteException {

    }

    @Override
    public void loginSuccess(String jsonObject) throws RemoteException {

    }

    @Override
    public void logout() throws RemoteException {

    }

    @Override
    public void OnlineMessage(String jsonObject) throws RemoteException {

    }

    @Override
    public void createRole(final String jsonObject) throws RemoteException {
        // Uses getString and getInt, which throw on a missing key, unlike the optString reads in
        // the payment methods. Setters that already ran keep their values. For example, a payload
        // without roleId leaves the new serverId and serverName next to the previous call's
        // roleId.
        try {
            JSONObject jsonObj = new JSONObject(jsonObject);
            AkSDKConfig.onCreateRoleInfo.setServerId(jsonObj.getString("serverId"));
            AkSDKConfig.onCreateRoleInfo.setServerName(jsonObj.getString("serverName"));

            AkSDKConfig.onCreateRoleInfo.setRoleId(jsonObj.getString("roleId"));
            AkSDKConfig.onCreateRoleInfo.setRoleName(jsonObj.getString("roleName"));
            AkSDKConfig.onCreateRoleInfo.setRoleCreateTime(jsonObj.getString("roleCreateTime"));
            AkSDKConfig.onCreateRoleInfo.setRoleLevelTime(jsonObj.getString("roleLevelTime"));
            // getInt coerces numeric strings, so "roleLevel":"12" stores 12, while "abc" throws
            // after all the string fields are already stored.
            AkSDKConfig.onCreateRoleInfo.setRoleLevel(jsonObj.getInt("roleLevel"));

            // Reached only when every field parsed, so the log line confirms a complete update.
            Log.d(TAG, "createRole serverId=" + jsonObj.getString("serverId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void enterGame(String jsonObject) throws RemoteException {
        // Same parsing as createRole, but into onEnterRoleInfo. Because each event type has its
        // own holder, entering the game does not overwrite the snapshot saved at role creation.
        try {
            JSONObject jsonObj = new JSONObject(jsonObject);
            AkSDKConfig.onEnterRoleInfo.setServerId(jsonObj.getString("serverId"));
            AkSDKConfig.onEnterRoleInfo.setServerName(jsonObj.getString("serverName"));

            AkSDKConfig.onEnterRoleInfo.setRoleId(jsonObj.getString("roleId"));
            AkSDKConfig.onEnterRoleInfo.setRoleName(jsonObj.getString("roleName"));
            AkSDKConfig.onEnterRoleInfo.setRoleCreateTime(jsonObj.getString("roleCreateTime"));
            AkSDKConfig.onEnterRoleInfo.setRoleLevelTime(jsonObj.getString("roleLevelTime"));
            AkSDKConfig.onEnterRoleInfo.setRoleLevel(jsonObj.getInt("roleLevel"));

            Log.d(TAG, "enterGame serverId=" + jsonObj.getString("serverId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roleUpLevel(String jsonObject) throws RemoteException {
        // Same key set and partial-update behaviour as createRole, written into onLevelUpRoleInfo.
        try {
            JSONObject jsonObj = new JSONObject(jsonObject);
            AkSDKConfig.onLevelUpRoleInfo.setServerId(jsonObj.getString("serverId"));
            AkSDKConfig.onLevelUpRoleInfo.setServerName(jsonObj.getString("serverName"));

            AkSDKConfig.onLevelUpRoleInfo.setRoleId(jsonObj.getString("roleId"));
            AkSDKConfig.onLevelUpRoleInfo.setRoleName(jsonObj.getString("roleName"));
            AkSDKConfig.onLevelUpRoleInfo.setRoleCreateTime(jsonObj.getString("roleCreateTime"));
            AkSDKConfig.onLevelUpRoleInfo.setRoleLevelTime(jsonObj.getString("roleLevelTime"));
            AkSDKConfig.onLevelUpRoleInfo.setRoleLevel(jsonObj.getInt("roleLevel"));

            Log.d(TAG, "roleUpLevel serverId=" + jsonObj.getString("serverId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() throws RemoteException {
        // The binder call carries no argument, so null is passed to staPublic's onCreate.
        staPublic.getInstance().onCreate(null);
    }

    @Override
    public void onStart() throws RemoteException {
        // The lifecycle calls here and below have no try block, so a runtime exception from
        // staPublic propagates to the binder caller.
        staPublic.getInstance().onStart();
    }

    @Override
    public void onPause() throws RemoteException {
        staPublic.getInstance().onPause();
    }

    @Override
    public void onResume() throws RemoteException {
        staPublic.getInstance().onResume();
    }

    @Override
    public void onStop() throws RemoteException {
        staPublic.getInstance().onStop();
    }

    @Override
    public void onDestroy() throws RemoteException {
        staPublic.getInstance().onDestroy();
    }

    @Override
    public void onRestart() throws RemoteException {
        staPublic.getInstance().onRestart();
    }

    /**
     * Both func and args are ignored; no extended function is dispatched.
     */
    @Override
    public void ExtendedFunctions(String func, String args) throws RemoteException {

    }

    @Override
    public void PaySuccess(String jsObj) throws RemoteException {

    }

    @Override
    public void PayFail(String jsObj) throws RemoteException {

    }

    @Override
    public DkmUserInfo getUserInfo() throws RemoteException {
        // Callers must handle null, because this object never stores user info.
        return null;
    }

    @Override
    public int getUserCenterAnimationId() throws RemoteException {
        // Returns 0, which Android never assigns as a resource ID.
        return 0;
    }

    /**
     * The passed object is not stored, so getUserInfo still returns null after this call.
     */
    @Override
    public void setUserInfo(DkmUserInfo userInfo) throws RemoteException {

    }

    @Override
    public void dkmChangePasswordByPhoneSuccess(String jsonObject, String newPassword) throws RemoteException {

    }

    @Override
    public void dkmChangePasswordByOldSuccess(String jsonObject, String newPassword) throws RemoteException {

    }

    @Override
    public void dkmGuestBindPhoneSuccess(String userObj, String username, String newPassword) throws RemoteException {

    }

    @Override
    public void dkmLogout() throws RemoteException {

    }

    @Override
    public void startDownload(String apkUrl, boolean isShowNotification, int type, int fileSize, String notifyTitle, String packageName) throws RemoteException {

    }

    @Override
    public void initFloatBall() throws RemoteException {

    }

    @Override
    public void showFloatBall() throws RemoteException {

    }

    @Override
    public void closeFloat() throws RemoteException {

    }

    @Override
    public void floatPause() throws RemoteException {

    }

    @Override
    public void floatStart() throws RemoteException {

    }

    @Override
    public void initWithKeyAndChannelId(String appId, String channelId) throws RemoteException {
        // Passes the plug-in's own context, whereas MainApp loads the SDK config from the host
        // context.
        staPublic.getInstance().initWithKeyAndChannelId(RePlugin.getPluginContext(),appId,channelId);
        // Logged only after the call returns normally, because an exception skips this line.
        Log.d(TAG,"AKStatistics:initWithKeyAndChannelId:"+appId+":"+channelId);
    }

    @Override
    public void setRegisterWithAccountID(String accountId) throws RemoteException {
        // The account ID is forwarded unchanged, with no check for null or empty.
        staPublic.getInstance().setRegisterWithAccountID(accountId);
        Log.d(TAG,"AKStatistics:setRegisterWithAccountID:"+accountId);
    }

    @Override
    public void setLoginSuccessBusiness(String accountId) throws RemoteException {
        // Same pass-through as setRegisterWithAccountID; the two calls differ only in the
        // staPublic method they reach.
        staPublic.getInstance().setLoginSuccessBusiness(accountId);
        Log.d(TAG,"AKStatistics:setLoginSuccessBusiness:"+accountId);
    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) throws RemoteException {
        // currencyAmount stays a float all the way to staPublic, with no rounding or validation.
        staPublic.getInstance().setPaymentStart(transactionId,paymentType,currencyType,currencyAmount);
        Log.d(TAG,"AKStatistics:setPaymentStart:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
    }

    @Override
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) throws RemoteException {
        // Same arguments as setPaymentStart. transactionId is passed verbatim, so matching the
        // start event to this one is up to staPublic.
        staPublic.getInstance().setPayment(transactionId,paymentType,currencyType,currencyAmount);
        Log.d(TAG,"AKStatistics:setPayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
    }

    @Override
    public void setGamePaymentStart(String roleParam, String payParam,final String transactionId, final String paymentType, final String currencyType, final float currencyAmount, final float virtualCoinAmount, final String iapName, final int iapAmount) throws RemoteException {
        ///初始化角色参数
        try {
            // Role JSON is read with optString and optInt, so missing keys become "" and 0 rather
            // than aborting. For example, {"roleId":"7"} yields serverId "" and roleLevel 0. Only
            // unparsable JSON, or null, stops the call.
            JSONObject akRoleParamJsonObject = new JSONObject(roleParam);
            AkRoleParam akRoleParam = new AkRoleParam();
            akRoleParam.setServerId(akRoleParamJsonObject.optString("serverId"));
            akRoleParam.setServerName(akRoleParamJsonObject.optString("serverName"));
            akRoleParam.setRoleId(akRoleParamJsonObject.optString("roleId"));
            akRoleParam.setRoleName(akRoleParamJsonObject.optString("roleName"));
            akRoleParam.setRoleCreateTime(akRoleParamJsonObject.optString("roleCreateTime"));
            akRoleParam.setRoleLevelTime(akRoleParamJsonObject.optString("roleLevelTime"));
            akRoleParam.setRoleLevel(akRoleParamJsonObject.optInt("roleLevel"));

            //初始化支付参数
            JSONObject akPayParamJsonObject = new JSONObject(payParam);
            // Each key below maps one-to-one onto an AkPayParam setter. setGamePayment repeats
            // this mapping, so a new field has to be added in both places.
            AkPayParam akPayParam = new AkPayParam();
            akPayParam.setCpBill(akPayParamJsonObject.optString("cpBill"));
            akPayParam.setProductId(akPayParamJsonObject.optString("productId"));
            akPayParam.setProductName(akPayParamJsonObject.optString("productName"));
            akPayParam.setProductDesc(akPayParamJsonObject.optString("productDesc"));
            // optDouble returns NaN for a missing or non-numeric price, and the cast keeps it as
            // Float.NaN. "9.99" becomes the nearest float to 9.99.
            akPayParam.setPrice((float)akPayParamJsonObject.optDouble("price"));
            akPayParam.setServerId(akPayParamJsonObject.optString("serverId"));
            akPayParam.setServerName(akPayParamJsonObject.optString("serverName"));
            akPayParam.setRoleId(akPayParamJsonObject.optString("roleId"));
            akPayParam.setRoleName(akPayParamJsonObject.optString("roleName"));
            akPayParam.setRoleLevel(akPayParamJsonObject.optInt("roleLevel"));
            akPayParam.setPayNotifyUrl(akPayParamJsonObject.optString("payNotifyUrl"));
            akPayParam.setVip(akPayParamJsonObject.optString("vip"));
            akPayParam.setExtension(akPayParamJsonObject.optString("extension"));
            akPayParam.setPayType(akPayParamJsonObject.optString("payType"));
            // A missing retryCount gives 0, the same default optInt gives roleLevel.
            akPayParam.setRetryCount(akPayParamJsonObject.optInt("retryCount"));
            // An absent createTime gives 0.
            akPayParam.setCreateTime(akPayParamJsonObject.optLong("createTime"));

            // Reached only when both JSON strings parse. Otherwise staPublic receives nothing and
            // only a stack trace is printed. The trailing primitive arguments pass through
            // unchanged.
            staPublic.getInstance().setGamePaymentStart(akRoleParam,akPayParam,transactionId,paymentType,currencyType,currencyAmount, virtualCoinAmount, iapName, iapAmount);
            // The log omits virtualCoinAmount, iapName and iapAmount even though they are
            // forwarded.
            Log.d(TAG,"AKStatistics:setGamePaymentStart:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setGamePayment(String roleParam, String payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) throws RemoteException {
        ///初始化角色参数
        try {
            // Same role mapping as setGamePaymentStart and setGameEvent, with the same
            // empty-string and zero defaults for missing keys.
            JSONObject akRoleParamJsonObject = new JSONObject(roleParam);
            AkRoleParam akRoleParam = new AkRoleParam();
            akRoleParam.setServerId(akRoleParamJsonObject.optString("serverId"));
            akRoleParam.setServerName(akRoleParamJsonObject.optString("serverName"));
            akRoleParam.setRoleId(akRoleParamJsonObject.optString("roleId"));
            akRoleParam.setRoleName(akRoleParamJsonObject.optString("roleName"));
            akRoleParam.setRoleCreateTime(akRoleParamJsonObject.optString("roleCreateTime"));
            akRoleParam.setRoleLevelTime(akRoleParamJsonObject.optString("roleLevelTime"));
            akRoleParam.setRoleLevel(akRoleParamJsonObject.optInt("roleLevel"));

            //初始化支付参数
            JSONObject akPayParamJsonObject = new JSONObject(payParam);
            // Field-for-field copy of the pay mapping in setGamePaymentStart, including NaN for a
            // missing price.
            AkPayParam akPayParam = new AkPayParam();
            akPayParam.setCpBill(akPayParamJsonObject.optString("cpBill"));
            akPayParam.setProductId(akPayParamJsonObject.optString("productId"));
            akPayParam.setProductName(akPayParamJsonObject.optString("productName"));
            akPayParam.setProductDesc(akPayParamJsonObject.optString("productDesc"));
            akPayParam.setPrice((float)akPayParamJsonObject.optDouble("price"));
            akPayParam.setServerId(akPayParamJsonObject.optString("serverId"));
            akPayParam.setServerName(akPayParamJsonObject.optString("serverName"));
            akPayParam.setRoleId(akPayParamJsonObject.optString("roleId"));
            akPayParam.setRoleName(akPayParamJsonObject.optString("roleName"));
            akPayParam.setRoleLevel(akPayParamJsonObject.optInt("roleLevel"));
            akPayParam.setPayNotifyUrl(akPayParamJsonObject.optString("payNotifyUrl"));
            akPayParam.setVip(akPayParamJsonObject.optString("vip"));
            akPayParam.setExtension(akPayParamJsonObject.optString("extension"));
            akPayParam.setPayType(akPayParamJsonObject.optString("payType"));
            akPayParam.setRetryCount(akPayParamJsonObject.optInt("retryCount"));
            // optLong also accepts a numeric string, so "createTime":"1234" gives 1234, and an
            // absent key gives 0.
            akPayParam.setCreateTime(akPayParamJsonObject.optLong("createTime"));

            // Differs from setGamePaymentStart only in the staPublic method called.
            staPublic.getInstance().setGamePayment(akRoleParam,akPayParam,transactionId,paymentType,currencyType,currencyAmount, virtualCoinAmount, iapName, iapAmount);
            Log.d(TAG,"AKStatistics:setGamePayment:"+transactionId+":"+paymentType+":"+currencyType+":"+currencyAmount);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setGameEvent(String roleParam, String eventName) throws RemoteException {
        ///初始化角色参数
        try {
            // Only roleParam is parsed; eventName reaches staPublic as given, even if null.
            JSONObject akRoleParamJsonObject = new JSONObject(roleParam);
            AkRoleParam akRoleParam = new AkRoleParam();
            akRoleParam.setServerId(akRoleParamJsonObject.optString("serverId"));
            akRoleParam.setServerName(akRoleParamJsonObject.optString("serverName"));
            akRoleParam.setRoleId(akRoleParamJsonObject.optString("roleId"));
            akRoleParam.setRoleName(akRoleParamJsonObject.optString("roleName"));
            akRoleParam.setRoleCreateTime(akRoleParamJsonObject.optString("roleCreateTime"));
            akRoleParam.setRoleLevelTime(akRoleParamJsonObject.optString("roleLevelTime"));
            akRoleParam.setRoleLevel(akRoleParamJsonObject.optInt("roleLevel"));
            // Skipped when roleParam fails to parse, so a bad role payload also drops the event.
            staPublic.getInstance().setGameEvent(akRoleParam,eventName);

            Log.d(TAG,"AKStatistics:setGameEvent:"+eventName);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void setEvent(String eventName) throws RemoteException {
        // No JSON is involved and there is no try block, so any exception from staPublic reaches
        // the caller.
        staPublic.getInstance().setEvent(eventName);
        Log.d(TAG,"AKStatistics:setEvent:"+eventName);
    }

    @Override
    public void exitSdk() throws RemoteException {
        // Forwarded with no arguments; nothing in this class is reset on exit.
        staPublic.getInstance().exitSdk();
        Log.d(TAG,"AKStatistics:exitSdk");
    }

    @Override
    public void onLoginInter(String info) throws RemoteException {
        // info is forwarded as an opaque string and left out of the log line.
        staPublic.getInstance().onLoginInter(info);
        Log.d(TAG,"AKStatistics:onLoginInter");
    }

    @Override
    public void onLoginBtn(String info) throws RemoteException {
        // Same pass-through as onLoginInter, aimed at a different staPublic method.
        staPublic.getInstance().onLoginBtn(info);
        Log.d(TAG,"AKStatistics:onLoginBtn");
    }

    @Override
    public void onRegisterInter(String info) throws RemoteException {
        // Same pass-through as onLoginInter; the log again leaves out the info string.
        staPublic.getInstance().onRegisterInter(info);
        Log.d(TAG,"AKStatistics:onRegisterInter");
    }

    @Override
    public void onRegisterBtn(String info) throws RemoteException {
        // Last of the four login and register tracking calls, forwarded the same way.
        staPublic.getInstance().onRegisterBtn(info);
        Log.d(TAG,"AKStatistics:onRegisterBtn");
    }

    /**
     * The online-push results are accepted and ignored; their JSON is never parsed, so malformed
     * input raises nothing.
     */
    @Override
    public void sdkPushOnlineOnSuccess(String jsonObject) throws RemoteException {

    }

    @Override
    public void sdkPushOnlineOnFail(String jsonObject) throws RemoteException {

    }

    /**
     * Vendor push payloads are dropped without parsing, like the online-push callbacks above.
     */
    @Override
    public void sdkHuaweiPushData(String jsonObject) throws RemoteException {
    }

    @Override
    public void sdkXioamiPushData(String jsonObject) throws RemoteException {
    }

    @Override
    public void sdkTipsonline(String jsonObject) throws RemoteException {
    }

    @Override
    public void sdkVivoPushData(String jsonObject) throws RemoteException {
    }

    @Override
    public void sdkOppoPushData(String jsonObject) throws RemoteException {
    }

    /**
     * The URL is ignored; no notice is shown.
     */
    @Override
    public void showNotice(String weburl) throws RemoteException {
    }

}
