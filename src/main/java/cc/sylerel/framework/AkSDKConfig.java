/*
 * Keeps shared SDK state in static fields and loads the settings file into PlatformConfig once
 * loadConfig is called.
 */
package cc.sylerel.framework;

import android.content.Context;

import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.util.AKLogUtil;
import cc.sylerel.framework.util.PlatformConfig;

import java.io.InputStream;

/**
 * The SDK's settings (assets/AkSDKConfig.properties, loaded into PlatformConfig), the logged-in
 * user and the roles the host last reported.
 */
public class AkSDKConfig {
    private static final AkSDKConfig instance = new AkSDKConfig();

    public static String sNewUid;
    public static String sUserName;
    /**
     * Start as empty roles whose fields are "", so readers get blanks before the host reports one;
     * any code may replace or null them.
     */
    public static AkRoleParam onCreateRoleInfo = new AkRoleParam();
    public static AkRoleParam onEnterRoleInfo = new AkRoleParam();
    public static AkRoleParam onLevelUpRoleInfo = new AkRoleParam();

    public static AkSDKConfig getInstance() {
        return instance;
    }

    /**
     * Errors are logged, not thrown: without the file PlatformConfig stays empty and each getData
     * returns its default; the stream is closed either way.
     */
    public void loadConfig(Context context) {
        try (InputStream in = context.getAssets().open("AkSDKConfig.properties")) {
            PlatformConfig.getInstance().load(in);
        } catch (Exception e) {
            AKLogUtil.e("AkSDKConfig.properties: " + e);
        }
    }
}
