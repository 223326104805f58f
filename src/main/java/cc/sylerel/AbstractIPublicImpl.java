/*
 * Declares, as abstract methods on a Binder subclass, the calls the host makes on the plug-in,
 * from init and login through payment, role, push and float ball events. No transaction code is
 * involved: the host holds this same object and calls these methods as plain Java, so arguments
 * such as DkmUserInfo pass by reference. Structured data mostly crosses as text, which an
 * implementation must parse where the receiver, such as staPublic, takes JSONObject or bean types.
 * Each method declares RemoteException, so callers must catch or declare it even though no IPC
 * takes place.
 */
package cc.sylerel;

import android.os.Binder;
import android.os.RemoteException;

/**
 * The calls a host game makes on the plug-in's binder "AkSDK_Binder_PublicImpl". Host and
 * plug-in share one process, so the host calls these methods directly on the fetched binder.
 */
public abstract class AbstractIPublicImpl extends Binder {
    public abstract void initstart() throws RemoteException;
    /**
     * Takes the init answer as text, while staPublic.initSuccessData and IPublicPlugin take a
     * JSONObject, so the text must parse as JSON before it is handed on.
     */
    public abstract void initSuccessData(String jsObj) throws RemoteException;
    public abstract void initChannel() throws RemoteException;
    public abstract void registerSuccess(String jsonObject) throws RemoteException;
    public abstract void login() throws RemoteException;
    public abstract void loginstart() throws RemoteException;
    public abstract void loginSuccess(String jsonObject) throws RemoteException;
    public abstract void logout() throws RemoteException;
    public abstract void OnlineMessage(String jsonObject) throws RemoteException;
    public abstract void createRole(String jsonObject) throws RemoteException;
    public abstract void enterGame(String jsonObject) throws RemoteException;
    public abstract void roleUpLevel(String jsonObject) throws RemoteException;
    /**
     * No Bundle here, though AkPublicPlugin.onCreate takes one; the implementation chooses what to
     * pass on.
     */
    public abstract void onCreate() throws RemoteException;
    public abstract void onStart() throws RemoteException;
    public abstract void onPause() throws RemoteException;
    public abstract void onResume() throws RemoteException;
    public abstract void onStop() throws RemoteException;
    public abstract void onDestroy() throws RemoteException;
    public abstract void onRestart() throws RemoteException;
    /**
     * Both arguments are free Strings; what each func value does is decided entirely by the
     * implementation.
     */
    public abstract void ExtendedFunctions(String func, String args) throws RemoteException;
    public abstract void PaySuccess(String jsObj) throws RemoteException;
    public abstract void PayFail(String jsObj) throws RemoteException;
    /**
     * Returns a DkmUserInfo object directly, which works only because host and plug-in run in one
     * process.
     */
    public abstract DkmUserInfo getUserInfo() throws RemoteException;
    public abstract int getUserCenterAnimationId() throws RemoteException;
    public abstract void setUserInfo(DkmUserInfo userInfo) throws RemoteException;
    public abstract void dkmChangePasswordByPhoneSuccess(String jsonObject, String newPassword) throws RemoteException;
    public abstract void dkmChangePasswordByOldSuccess(String jsonObject, String newPassword) throws RemoteException;
    public abstract void dkmGuestBindPhoneSuccess(String userObj, String username, String newPassword) throws RemoteException;
    public abstract void dkmLogout() throws RemoteException;
    /**
     * fileSize is an int, so a size above 2147483647 does not fit.
     */
    public abstract void startDownload(String apkUrl, boolean isShowNotification, int type, int fileSize, String notifyTitle, String packageName) throws RemoteException;
    public abstract void initFloatBall() throws RemoteException;
    public abstract void showFloatBall() throws RemoteException;
    public abstract void closeFloat() throws RemoteException;
    public abstract void floatPause() throws RemoteException;
    public abstract void floatStart() throws RemoteException;
    /**
     * Unlike IStatistics.initWithKeyAndChannelId, no Context is passed; the implementation has to
     * supply it.
     */
    public abstract void initWithKeyAndChannelId(String appId, String channelId) throws RemoteException;
    public abstract void setRegisterWithAccountID(String accountId) throws RemoteException;
    public abstract void setLoginSuccessBusiness(String accountId) throws RemoteException;
    public abstract void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) throws RemoteException;
    public abstract void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) throws RemoteException;
    /**
     * roleParam and payParam come as Strings here but as AkRoleParam and AkPayParam in
     * IStatistics, so the implementation must build the beans from them.
     */
    public abstract void setGamePaymentStart(String roleParam, String payParam,String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) throws RemoteException;
    public abstract void setGamePayment(String roleParam, String payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) throws RemoteException;
    public abstract void setGameEvent(String roleParam, String eventName) throws RemoteException;
    public abstract void setEvent(String eventName) throws RemoteException;
    public abstract void exitSdk() throws RemoteException;
    public abstract void onLoginInter(String info) throws RemoteException;
    public abstract void onLoginBtn(String info) throws RemoteException;
    public abstract void onRegisterInter(String info) throws RemoteException;
    public abstract void onRegisterBtn(String info) throws RemoteException;
    public abstract void sdkPushOnlineOnSuccess(String jsonObject) throws RemoteException;
    public abstract void sdkPushOnlineOnFail(String jsonObject) throws RemoteException;
    public abstract void sdkHuaweiPushData(String jsonObject) throws RemoteException;
    public abstract void sdkXioamiPushData(String jsonObject) throws RemoteException;
    public abstract void sdkTipsonline(String jsonObject) throws RemoteException;
    public abstract void sdkVivoPushData(String jsonObject) throws RemoteException;
    public abstract void sdkOppoPushData(String jsonObject) throws RemoteException;
    public abstract void showNotice(String weburl) throws RemoteException;
}
