package cc.sylerel.framework.reyun.permissions;

import android.app.Activity;

/**
 * The activity that asks for permissions, which DcPermissionCheck asks whether a rationale is
 * still to be shown.
 */
public class DmPermissionsUtil {
    static Activity activity;

    public static void setActivity(Activity activity) {
        DmPermissionsUtil.activity = activity;
    }
}
