/*
 * Drives EventUtil's upload against the mock server from HostTestBase and checks the form fields
 * it sends, where the user comes from and how failed answers are retried. Each case reads what the
 * server received through nextEvent and waits for the log text that marks the outcome.
 */
package cc.sylerel.reyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cc.raltato.dkm.plugin.util.EventUtil;
import cc.sylerel.framework.AkSDKConfig;

import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;

/** EventUtil's upload of one event log to the SDK's server. */
public class EventUploadTest extends HostTestBase {

    @Test
    public void uploadSendsTheEventWithUserRoleAndParams() throws Exception {
        AkSDKConfig.sNewUid = "u-1";
        AkSDKConfig.sUserName = "player1";
        // Reports a role through the binder so the upload carries its id, which role("hero") makes
        // "r-hero".
        binder.enterGame(role("hero"));
        TreeMap<String, String> params = new TreeMap<>();
        params.put("ext1", "v1");
        EventUtil.uploadSDKEventLog("game.start", params);
        Map<String, String> event = nextEvent(10);
        assertEquals("POST /sdk/eventLog", event.get("path"));
        assertEquals("event", event.get("type"));
        assertEquals("game.start", event.get("event_code"));
        assertEquals("u-1", event.get("user_id"));
        assertEquals("player1", event.get("user_name"));
        assertEquals("r-hero", event.get("role_id"));
        assertEquals("v1", event.get("ext1"));
        assertTrue(awaitLog("数据上报成功"));
    }

    @Test
    public void userComesFromTheStoredLoginUserAndIsCachedBackAndNoRoleSendsAnEmptyOne() throws Exception {
        // With no entered role the upload still sends every role field, empty; the user is empty
        // too, since nothing is stored yet.
        AkSDKConfig.onEnterRoleInfo = null;
        EventUtil.uploadSDKEventLog("before.login", null);
        Map<String, String> event = nextEvent(10);
        assertEquals("", event.get("user_id"));
        assertEquals("", event.get("role_id"));

        hostActivity.getSharedPreferences("dkm_login_user", Context.MODE_PRIVATE).edit()
                .putString("userId", "u-9").putString("userName", "stored").commit();
        EventUtil.uploadSDKEventLog("after.login", null);
        assertEquals("u-9", nextEvent(10).get("user_id"));
        // The upload writes the stored user back into AkSDKConfig's static fields.
        assertEquals("u-9", AkSDKConfig.sNewUid);
        assertEquals("stored", AkSDKConfig.sUserName);
    }

    @Test
    public void failedAnswersAreTriedThreeTimesMoreThenReachOnFail() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        EventUtil.uploadSDKEventLog("retried", null);
        assertTrue(awaitLog("数据上报成功"));
        // Two requests: the 500 and one retry, whose answer ends in the success log.
        assertEquals(2, server.getRequestCount());

        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(503).setBody("{\"code\":1}"));
        }
        EventUtil.uploadSDKEventLog("refused", null);
        assertTrue(awaitLog("数据上报失败"));
        // Four 503s: one try plus three retries, all failing, so 2 + 4 = 6 requests in all, and
        // the last answer reaches onFail.
        assertEquals(6, server.getRequestCount());
    }
}
