/*
 * Fronts the statistics side of the SDK as one lazily built object that forwards each call
 * unchanged. Statistics calls and the init answer go to a single KuaiShouPlugin that lives as long
 * as this object, while lifecycle calls go through AkPublicPlugin's registry instead. Beyond that
 * plug-in and the instance itself there is no state, so the order of calls is whatever the caller
 * chooses.
 */
package cc.raltato.dkm.plugin.staPublic;

import android.content.Context;
import android.os.Bundle;

import cc.raltato.dkm.plugin.KuaiShou.KuaiShouPlugin;
import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.plugin.IStatistics;

import org.json.JSONObject;

/**
 * Where the binder's calls meet the statistics plug-in: statistics calls and the init answer go
 * to the KuaiShou plug-in, even before its init adds it, lifecycle calls to every plug-in added to
 * AkPublicPlugin.
 */
public class staPublic implements IStatistics {
    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building two objects, each with its own plug-in.
     */
    private static staPublic instance;
    /**
     * Built together with this object, so the plug-in takes statistics calls from the first call
     * on; it hears lifecycle calls only once it is also in AkPublicPlugin's list.
     */
    private final KuaiShouPlugin kuaiShouPlugin = new KuaiShouPlugin();

    public static synchronized staPublic getInstance() {
        if (instance == null) {
            instance = new staPublic();
        }
        return instance;
    }

    /**
     * Goes to this plug-in only; other plug-ins in AkPublicPlugin never get the init answer
     * through this path.
     */
    public void initSuccessData(JSONObject jsObj) {
        kuaiShouPlugin.initSuccessData(jsObj);
    }

    /**
     * Reaches only the plug-ins added so far; one added later misses this call and every earlier
     * lifecycle step.
     */
    public void onCreate(Bundle bundle) {
        AkPublicPlugin.getInstance().onCreate(bundle);
    }

    public void onStart() {
        AkPublicPlugin.getInstance().onStart();
    }

    public void onResume() {
        AkPublicPlugin.getInstance().onResume();
    }

    public void onPause() {
        AkPublicPlugin.getInstance().onPause();
    }

    public void onStop() {
        AkPublicPlugin.getInstance().onStop();
    }

    public void onDestroy() {
        AkPublicPlugin.getInstance().onDestroy();
    }

    public void onRestart() {
        AkPublicPlugin.getInstance().onRestart();
    }

    @Override
    public void initWithKeyAndChannelId(Context context, String appId, String channelId) {
        // The context is passed on as is; the binder's own version of this call takes none, so its
        // implementation must supply one.
        kuaiShouPlugin.initWithKeyAndChannelId(context, appId, channelId);
    }

    @Override
    public void setRegisterWithAccountID(String accountId) {
        kuaiShouPlugin.setRegisterWithAccountID(accountId);
    }

    @Override
    public void setLoginSuccessBusiness(String accountId) {
        kuaiShouPlugin.setLoginSuccessBusiness(accountId);
    }

    @Override
    public void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        kuaiShouPlugin.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount);
    }

    @Override
    public void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        kuaiShouPlugin.setPayment(transactionId, paymentType, currencyType, currencyAmount);
    }

    @Override
    public void setEvent(String eventName) {
        kuaiShouPlugin.setEvent(eventName);
    }

    @Override
    public void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        // Role and payment arrive here as objects, while the binder's version takes them as
        // Strings, so they are turned into beans before reaching this call.
        kuaiShouPlugin.setGamePaymentStart(roleParam, payParam, transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount);
    }

    @Override
    public void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
        kuaiShouPlugin.setGamePayment(roleParam, payParam, transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount);
    }

    @Override
    public void setGameEvent(AkRoleParam roleParam, String eventName) {
        kuaiShouPlugin.setGameEvent(roleParam, eventName);
    }

    @Override
    public void exitSdk() {
        kuaiShouPlugin.exitSdk();
    }

    @Override
    public void onLoginInter(String info) {
        kuaiShouPlugin.onLoginInter(info);
    }

    @Override
    public void onLoginBtn(String info) {
        kuaiShouPlugin.onLoginBtn(info);
    }

    @Override
    public void onRegisterInter(String info) {
        kuaiShouPlugin.onRegisterInter(info);
    }

    @Override
    public void onRegisterBtn(String info) {
        kuaiShouPlugin.onRegisterBtn(info);
    }
}
