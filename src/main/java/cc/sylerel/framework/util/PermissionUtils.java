/*
 * Filters a list of permissions down to those not granted yet.
 */
package cc.sylerel.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * The permissions of the list that are not granted yet.
     */
    public static List<String> checkMorePermissions(Context context, String[] permissions) {
        // Keeps the input order; the list is empty when every permission is granted or none are
        // given, and a null array throws NullPointerException.
        List<String> needPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needPermissions.add(permission);
            }
        }
        return needPermissions;
    }
}
