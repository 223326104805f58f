package cc.sylerel.reyun;

import android.content.Context;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the host game once, in a game's order, and prints the log and each event log that the
 * SDK's server (MockWebServer here) receives. Run: mvn -q test -Dtest=HostExample
 */
public class HostExample extends HostTestBase {
    static {
        ShadowLog.stream = System.out;
    }

    @Test
    public void runAsAGame() throws Exception {
        // The host's own login saved its user; the plug-in reads it for the event logs.
        hostActivity.getSharedPreferences("dkm_login_user", Context.MODE_PRIVATE).edit()
                .putString("userId", "10086").putString("userName", "player1").apply();
        binder.initSuccessData("{\"data\":{\"is_kuaishou_sdk\":\"1\"}}");
        binder.initWithKeyAndChannelId("demo-app", "demo-channel");
        binder.createRole(role("hero"));
        binder.enterGame(role("hero"));
        binder.roleUpLevel(role("hero").replace("7", "8"));
        binder.onCreate();
        binder.onStart();
        binder.onResume();
        binder.setRegisterWithAccountID("account-1");
        binder.setGamePaymentStart(role("hero"), "{\"price\":6,\"productId\":\"gems-60\"}", "order-1", "alipay", "CNY", 6f, 60f, "gems", 60);
        binder.setGamePayment(role("hero"), "{\"price\":6,\"productId\":\"gems-60\"}", "order-1", "alipay", "CNY", 6f, 60f, "gems", 60);
        binder.setGameEvent(role("hero"), "level_up");
        binder.setEvent("open_shop");
        binder.onPause();
        binder.onStop();
        binder.onDestroy();
        binder.enterGame(role("villain").replace("\"roleName\":\"villain\",", ""));

        for (Map<String, String> event = nextEvent(5); event != null; event = nextEvent(2)) {
            System.out.println("server received " + event.remove("path") + " " + event);
        }
    }
}
