/*
 * Sets up each test as a fresh host process. It clears the plug-in's static state, answers every
 * request with {"code":0} from a MockWebServer on the port of the configured AK_SDK_URL, resumes a
 * host activity and puts it in HostConfig, then fetches the binder the plug-in registered.
 * Subclasses drive the binder and read the results through nextEvent, which turns each request
 * body into a sorted map, and through logs and awaitLog, which read Robolectric's captured log
 * lines.
 */
package cc.sylerel.reyun;

import android.app.Activity;
import android.net.Uri;

import cc.raltato.dkm.plugin.staPublic.staPublic;
import cc.sylerel.AbstractIPublicImpl;
import cc.sylerel.framework.AkSDKConfig;
import cc.sylerel.framework.bean.AkRoleParam;
import cc.sylerel.framework.httputil.OkHttpUtils;
import cc.sylerel.framework.plugin.AkPublicPlugin;
import cc.sylerel.framework.util.PlatformConfig;
import cc.sylerel.publicclass.config.HostConfig;

import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host game: MainApp started from the manifest, the SDK's event-log server answered by
 * MockWebServer on the configured port, a host activity in HostConfig and the plug-in's binder.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTestBase {
    /**
     * One server per test instance, started in startHost and shut down in stopServer.
     */
    protected final MockWebServer server = new MockWebServer();
    protected Activity hostActivity;
    protected AbstractIPublicImpl binder;

    @Before
    public void startHost() throws Exception {
        // The plug-in's statics outlive a test in Robolectric's class loader: start as a new process.
        Field instance = staPublic.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // setAccessible lets the reflective write go through whatever access the field declares.
        instance.set(null, null);
        Field plugins = AkPublicPlugin.class.getDeclaredField("plugins");
        plugins.setAccessible(true);
        ((List<?>) plugins.get(AkPublicPlugin.getInstance())).clear();
        // Resets the user and the three role records so values parsed in one test cannot ride on
        // another test's event logs.
        AkSDKConfig.sNewUid = null;
        AkSDKConfig.sUserName = null;
        AkSDKConfig.onCreateRoleInfo = new AkRoleParam();
        AkSDKConfig.onEnterRoleInfo = new AkRoleParam();
        AkSDKConfig.onLevelUpRoleInfo = new AkRoleParam();

        QueueDispatcher dispatcher = new QueueDispatcher();
        // Nothing is ever enqueued, so with this fail-fast response the dispatcher answers every
        // request at once instead of waiting for a queued one.
        dispatcher.setFailFast(new MockResponse().setBody("{\"code\":0}"));
        server.setDispatcher(dispatcher);
        // Taking the port from the SDK's own URL makes its uploads reach this server without any
        // change to its config.
        int port = Uri.parse(PlatformConfig.getInstance().getData("AK_SDK_URL", "")).getPort();
        server.start(InetAddress.getByName("127.0.0.1"), port);

        // setup() takes the activity through create, start and resume, like a game's foreground
        // screen.
        hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
        HostConfig.getInstance().mHostActivity = hostActivity;
        binder = (AbstractIPublicImpl) RePlugin.fetchBinder("AkSDK_Binder_PublicImpl");
    }

    @After
    public void stopServer() throws Exception {
        // Let this test's uploads end here, not on the next test's server.
        for (int i = 0; i < 100 && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(100);
        }
        server.shutdown();
    }

    /** The fields of the next event log the server receives, or null when none comes. */
    protected TreeMap<String, String> nextEvent(long seconds) throws Exception {
        // Returns null on timeout, which callers use to end their read loops.
        RecordedRequest request = server.takeRequest(seconds, TimeUnit.SECONDS);
        if (request == null) {
            return null;
        }
        TreeMap<String, String> fields = new TreeMap<>();
        fields.put("path", request.getMethod() + " " + request.getPath());
        // Reads the body as form fields: "a=1&b=x%20y" gives a→"1" and b→"x y". The limit of 2
        // keeps any later '=' inside the value; a pair with no '=' throws
        // ArrayIndexOutOfBoundsException on kv[1].
        for (String pair : request.getBody().readUtf8().split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return fields;
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Waits for the upload callback to log msg. */
    protected static boolean awaitLog(String msg) throws InterruptedException {
        // True once msg appears as a whole logged message under AKLogUtil; false after about 10 s
        // of 100 ms polls.
        for (int i = 0; i < 100 && !logs("AKLogUtil").contains(msg); i++) {
            Thread.sleep(100);
        }
        return logs("AKLogUtil").contains(msg);
    }

    /**
     * role("hero") gives serverId "s-hero", serverName "S hero", roleId "r-hero", roleName "hero"
     * and roleLevel 7. Callers edit the result with replace, so replacing "7" with "8" turns it
     * into a level-up to 8.
     */
    protected static String role(String name) {
        return "{\"serverId\":\"s-" + name + "\",\"serverName\":\"S " + name + "\",\"roleId\":\"r-" + name
                + "\",\"roleName\":\"" + name + "\",\"roleCreateTime\":\"100\",\"roleLevelTime\":\"200\",\"roleLevel\":7}";
    }
}
