/*
 * Checks KuaiShouPlugin.getPermissions for READ_PHONE_STATE. If the permission is already granted,
 * no activity is started. Otherwise the host activity starts PermissionFragmentActivity, and the
 * test feeds it each possible request result by hand. Every path must end in TurboAgent's init log
 * line.
 */
package cc.sylerel.reyun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import cc.raltato.dkm.plugin.KuaiShou.KuaiShouPlugin;
import cc.sylerel.framework.reyun.permissions.PermissionFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** KuaiShouPlugin.getPermissions, the public call for the phone-state permission. */
public class PermissionTest extends HostTestBase {
    /**
     * A one-element array, so it serves both grantPermissions and the comparison with the
     * permissions the dialog requested.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    @Test
    public void grantedAlreadyStartsTurboAgentAtOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        new KuaiShouPlugin().getPermissions();
        // A null next activity means the host started no permission dialog.
        assertNull(shadowOf(hostActivity).getNextStartedActivity());
        assertTrue(logs("TurboAgent").get(0).startsWith("init appId=10001"));
    }

    @Test
    public void grantedBeforeTheDialogOpensStillStartsTurboAgent() {
        new KuaiShouPlugin().getPermissions();
        Intent intent = shadowOf(hostActivity).getNextStartedActivity();
        // Granting between the intent being sent and the dialog being built covers a permission
        // that arrives while the dialog is still pending.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE_STATE);
        Robolectric.buildActivity(PermissionFragmentActivity.class, intent).setup();
        assertTrue(logs("TurboAgent").get(0).startsWith("init appId=10001"));
    }

    @Test
    public void everyAnswerToTheDialogStartsTurboAgent() {
        // Each row pairs an answer with a rationale flag: granted; denied with rationale; and
        // denied without rationale, which is the state Android reports once the user has chosen
        // not to be asked again.
        int[][] answers = {{PackageManager.PERMISSION_GRANTED}, {PackageManager.PERMISSION_DENIED}, {PackageManager.PERMISSION_DENIED}};
        boolean[] rationale = {false, true, false};
        String[] outcomes = {"授权成功之后的处理", "授权失败的处理", "用户拒绝了权限并且勾选了不在提醒的"};
        for (int i = 0; i < answers.length; i++) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(PHONE_STATE[0], rationale[i]);
            new KuaiShouPlugin().getPermissions();
            Intent intent = shadowOf(hostActivity).getNextStartedActivity();
            PermissionFragmentActivity dialog = Robolectric.buildActivity(PermissionFragmentActivity.class, intent).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(dialog).getLastRequestedPermission();
            assertEquals(PermissionFragmentActivity.BASIC_PERMISSION_REQUEST_CODE, asked.requestCode);
            assertArrayEquals(PHONE_STATE, asked.requestedPermissions);

            dialog.onRequestPermissionsResult(asked.requestCode, PHONE_STATE, answers[i]);
            assertTrue(logs("AKLogUtil").contains(outcomes[i]));
            // TurboAgent logs build up across rounds, so after round i there must be i + 1 init
            // lines. Each answer adds exactly one.
            assertEquals(i + 1, logs("TurboAgent").stream().filter(m -> m.startsWith("init appId=10001")).count());
            assertTrue(dialog.isFinishing());
        }
    }
}
