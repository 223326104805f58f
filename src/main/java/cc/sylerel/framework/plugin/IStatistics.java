/*
 * Defines the statistics calls in bean and Context form, which staPublic implements by forwarding
 * to one plug-in.
 */
package cc.sylerel.framework.plugin;

import android.content.Context;

import cc.sylerel.framework.bean.AkPayParam;
import cc.sylerel.framework.bean.AkRoleParam;

/**
 * The statistics calls that the host game makes through the binder.
 */
public interface IStatistics {

    /**
     * The only method here with a Context; staPublic passes it straight through.
     */
    void initWithKeyAndChannelId(Context context, String appId, String channelId);

    void setRegisterWithAccountID(String accountId);

    void setLoginSuccessBusiness(String accountId);

    /**
     * setPaymentStart and setPayment take the same four arguments, and the two game payment calls
     * share the same nine.
     */
    void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount);

    void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount);

    void setEvent(String eventName);

    /**
     * Amounts are floats while iapAmount is an int; role and payment come as beans.
     */
    void setGamePaymentStart(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount);

    void setGamePayment(AkRoleParam roleParam, AkPayParam payParam, String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount);

    void setGameEvent(AkRoleParam roleParam, String eventName);

    void exitSdk();

    void onLoginInter(String info);

    void onLoginBtn(String info);

    void onRegisterInter(String info);

    void onRegisterBtn(String info);
}
