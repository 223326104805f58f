/*
 * Drives the binder as a host game would and checks the plug-in through three outputs:
 * TurboAgent's logged calls, the role records in AkSDKConfig and the event logs the mock server
 * receives. The server's is_kuaishou_sdk flag comes in through initSuccessData and is kept in the
 * "kuaishouConfig" preferences. It gates TurboAgent's init and the uploads, and init also needs
 * initWithKeyAndChannelId first. Tests wait up to 10 s for the first event and then 1 s to show
 * that nothing more arrives.
 */
package cc.sylerel.reyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.httputil.Intercepter.RetryIntercepter;
import cc.sylerel.framework.httputil.OkHttpUtils;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.framework.utils.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The binder's calls, made as the host game makes them. */
public class PublicImplTest extends HostTestBase {
    /**
     * These values differ from the "app-1" and "channel-1" the tests pass, so init's config does
     * not come from initWithKeyAndChannelId. Tests match with startsWith because the full line
     * ends with the context.
     */
    private static final String INIT = "init appId=10001 appName=DemoGame appChannel=cc.sylerel.demogame enableDebug=false";

    @Test
    public void startBindsTheAppBuildsTheClientLoadsTheConfigAndRegistersTheBinder() {
        // MainApp is the application Robolectric built from the manifest, and x.app() must return
        // that same instance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        assertSame(RuntimeEnvironment.getApplication(), x.app());
        OkHttpClient client = OkHttpUtils.getOkHttpClient();
        // The retry interceptor must be first among the client's interceptors.
        assertTrue(client.interceptors().get(0) instanceof RetryIntercepter);
        assertEquals(30000, client.connectTimeoutMillis());
        assertEquals(30000, client.readTimeoutMillis());
        assertEquals("DemoGame", PlatformConfig.getInstance().getData("AK_KuaiShouAppName", ""));
        assertTrue(binder instanceof PublicImpl);
    }

    @Test
    public void rolesParseIntoTheirRecordsAndTheEnteredRoleRidesOnEvents() throws Exception {
        binder.createRole(role("created"));
        binder.enterGame(role("entered"));
        binder.roleUpLevel(role("levelled"));
        // Each call fills its own record: create, enter and level-up do not overwrite each other.
        assertEquals("r-created", AkSDKConfig.onCreateRoleInfo.getRoleId());
        assertEquals("levelled", AkSDKConfig.onLevelUpRoleInfo.getRoleName());
        assertEquals(7, AkSDKConfig.onEnterRoleInfo.getRoleLevel());

        // The register upload carries the entered role's fields, not the created or levelled ones,
        // and the level arrives as the string "7".
        binder.setRegisterWithAccountID("acc-1");
        Map<String, String> event = nextEvent(10);
        assertEquals("s-entered", event.get("server_id"));
        assertEquals("S entered", event.get("server_name"));
        assertEquals("r-entered", event.get("role_id"));
        assertEquals("entered", event.get("role_name"));
        assertEquals("7", event.get("role_level"));
    }

    @Test
    public void strictRoleParseStopsAtTheMissingKeyAndThrowsNothing() throws Exception {
        binder.enterGame(role("first"));
        // The second role names its key "name" instead of "roleName" and has level 9. Parsing
        // fills the fields in order and stops at the missing key. The server and role ids take the
        // new values, the name and level keep "first" and 7 from the first call, and no exception
        // reaches the caller.
        binder.enterGame(role("second").replace("\"roleName\"", "\"name\"").replace("7", "9"));
        AkRoleParam entered = AkSDKConfig.onEnterRoleInfo;
        assertEquals("s-second", entered.getServerId());
        assertEquals("r-second", entered.getRoleId());
        assertEquals("first", entered.getRoleName());
        assertEquals(7, entered.getRoleLevel());
    }

    @Test
    public void statisticsInitAddsThePluginToTheLifecycle() throws Exception {
        binder.onCreate();
        // Before initWithKeyAndChannelId, onCreate does not init TurboAgent.
        assertTrue(logs("TurboAgent").isEmpty());
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        binder.onCreate();
        assertTrue(logs("TurboAgent").get(0).startsWith(INIT));
    }

    @Test
    public void lifecycleStartsTurboAgentOnceAndReportsThePages() throws Exception {
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        binder.onStart();
        binder.onResume();
        binder.onPause();
        binder.onCreate();
        binder.onStop();
        binder.onRestart();
        binder.onDestroy();
        // Init runs once, with the host activity as context. The later onCreate does not init
        // again, and onStop, onRestart and onDestroy log nothing.
        assertEquals(Arrays.asList(INIT + " context=" + hostActivity, "onAppActive",
                "onPageResume " + hostActivity, "onPagePause " + hostActivity), logs("TurboAgent"));
        // The two uploads run at once, so they may reach the server in either order.
        Map<String, Map<String, String>> events = new TreeMap<>();
        // Keying by event_code makes the check independent of arrival order. A second event with
        // the same code would replace the first.
        for (Map<String, String> event = nextEvent(10); event != null; event = nextEvent(1)) {
            events.put(event.get("event_code"), event);
        }
        assertEquals(Arrays.asList("TurboAgent.init", "TurboAgent.onAppActive"), new ArrayList<>(events.keySet()));
        Map<String, String> init = events.get("TurboAgent.init");
        assertEquals("POST /sdk/eventLog", init.get("path"));
        assertEquals("10001", init.get("mKuaiShouAppId"));
        assertEquals("DemoGame", init.get("mKuaiShouAppName"));
        assertEquals("cc.sylerel.demogame", init.get("mAppChannel"));
        assertEquals("false", init.get("kuaiShouDebug"));
        // With no server answer received, the flag is "1".
        assertEquals("1", init.get("flag"));
    }

    @Test
    public void serverFlagZeroSkipsTurboAgentInitAndUploadsOnlyTheFlag() throws Exception {
        // The game's order: the server's init answer comes before the statistics init.
        binder.initSuccessData("{\"data\":{\"is_kuaishou_sdk\":\"0\"}}");
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        binder.onCreate();
        assertTrue(logs("TurboAgent").isEmpty());
        Map<String, String> init = nextEvent(10);
        assertEquals("TurboAgent.init", init.get("event_code"));
        assertEquals("0", init.get("flag"));
        // With the flag at "0", the init upload carries the flag but no app fields, and no other
        // event follows.
        assertFalse(init.containsKey("mKuaiShouAppId"));
        assertNull(nextEvent(1));
    }

    @Test
    public void flagStaysOnABrokenAnswerAndTurnsOnWithoutData() throws Exception {
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        binder.initSuccessData("{\"data\":{\"is_kuaishou_sdk\":\"0\"}}");
        // An answer whose data is not an object, or which is not JSON at all, leaves the stored
        // flag at "0".
        binder.initSuccessData("{\"data\":\"broken\"}");
        binder.initSuccessData("not json");
        assertEquals("0", hostActivity.getSharedPreferences("kuaishouConfig", Context.MODE_PRIVATE).getString("flag", null));
        // An answer with no data turns the flag back on, so the next onCreate runs init.
        binder.initSuccessData("{}");
        binder.onCreate();
        assertTrue(logs("TurboAgent").get(0).startsWith(INIT));
    }

    @Test
    public void registerCallsTurboAgentAndUploadsOnlyWithTheFlagOn() throws Exception {
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        binder.setRegisterWithAccountID("acc-1");
        assertEquals("TurboAgent.onRegister", nextEvent(10).get("event_code"));
        binder.initSuccessData("{\"data\":{\"is_kuaishou_sdk\":\"0\"}}");
        binder.setRegisterWithAccountID("acc-2");
        // onRegister reaches TurboAgent whatever the flag; only the upload stops at "0".
        assertEquals(Arrays.asList("onRegister", "onRegister"), logs("TurboAgent"));
        assertNull(nextEvent(1));
    }

    @Test
    public void gamePaymentReportsThePrice() throws Exception {
        // The price comes from the "price" field of the second argument: 6.5 gives "onPay 6.5" and
        // ext1 "6.5".
        binder.setGamePayment(role("payer"), "{\"price\":6.5,\"productId\":\"gem\"}", "t-1", "alipay", "CNY", 6.5f, 65f, "gems", 65);
        assertEquals(Arrays.asList("onPay 6.5"), logs("TurboAgent"));
        Map<String, String> event = nextEvent(10);
        assertEquals("TurboAgent.onPay", event.get("event_code"));
        assertEquals("6.5", event.get("ext1"));
    }

    @Test
    public void paymentParseIsLenientButDropsUnparsableJson() throws Exception {
        // Both arguments parse, but the missing price gives onPay NaN.
        binder.setGamePayment("{}", "{}", "t-1", "alipay", "CNY", 1f, 1f, "gems", 1);
        // A second argument that is not JSON drops the call, as does a first argument that is not
        // JSON, so only the first call logs.
        binder.setGamePayment("not json", "{\"price\":1}", "t-2", "alipay", "CNY", 1f, 1f, "gems", 1);
        binder.setGamePayment("{}", "not json", "t-3", "alipay", "CNY", 1f, 1f, "gems", 1);
        assertEquals(Arrays.asList("onPay NaN"), logs("TurboAgent"));
    }

    @Test
    public void otherStatisticsCallsReachThePluginAndDoNothing() throws Exception {
        binder.initWithKeyAndChannelId("app-1", "channel-1");
        // Each of these calls reaches the plug-in after statistics init, yet none calls TurboAgent
        // or uploads anything.
        binder.setGamePaymentStart(role("payer"), "{\"price\":1}", "t-1", "alipay", "CNY", 1f, 1f, "gems", 1);
        binder.setGameEvent(role("player"), "level_5");
        binder.setEvent("open_shop");
        binder.setLoginSuccessBusiness("acc-1");
        binder.setPaymentStart("t-1", "alipay", "CNY", 1f);
        binder.setPayment("t-1", "alipay", "CNY", 1f);
        binder.onLoginInter("i");
        binder.onLoginBtn("b");
        binder.onRegisterInter("i");
        binder.onRegisterBtn("b");
        binder.exitSdk();
        assertTrue(logs("TurboAgent").isEmpty());
        assertNull(nextEvent(1));
    }
}
