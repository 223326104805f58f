package cc.sylerel.framework.reyun.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * Asks for permissions and hands the answer to the method of the asker annotated with
 * OnDcPermissionGranted, OnDcPermissionDenied or OnDcPermissionNeverAskAgain for that request
 * code.
 */
public class DcPermissionCheck {
    private final Activity activity;
    private int requestCode;
    private String[] permissions;

    private DcPermissionCheck(Activity activity) {
        this.activity = activity;
    }

    public static DcPermissionCheck with(Activity activity) {
        return new DcPermissionCheck(activity);
    }

    public DcPermissionCheck addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public DcPermissionCheck permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request() {
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Granted when every permission is; a denied one with no rationale to show means "never ask
     * again", which outweighs a plain denial.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        Class<? extends Annotation> outcome = OnDcPermissionGranted.class;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (!DmPermissionsUtil.activity.shouldShowRequestPermissionRationale(permissions[i])) {
                    outcome = OnDcPermissionNeverAskAgain.class;
                    break;
                }
                outcome = OnDcPermissionDenied.class;
            }
        }
        try {
            for (Method method : target.getClass().getMethods()) {
                Annotation annotation = method.getAnnotation(outcome);
                if (annotation != null && requestCode == (int) outcome.getMethod("value").invoke(annotation)) {
                    method.invoke(target);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
