package cc.sylerel.framework.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import cc.sylerel.framework.utils.x;

public class DeviceUtil {

    /**
     * The device id, or "" where it can't be read (no READ_PHONE_STATE, or a system that refuses
     * it).
     */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) x.app().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImeiTongJi() {
        return getImei();
    }
}
