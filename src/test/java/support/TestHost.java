package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import apiserver.ApiServer;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the API stand-in on this machine, the VPN service binding, waiting for background work. */
public final class TestHost {
    private static int port;

    private TestHost() {}

    /** Starts the API stand-in (on the same port every time, as ApiClient builds its service once) and points the app at it. */
    public static synchronized void apiUp() throws Exception {
        port = ApiServer.start(port);
        ApiServer.pointAppHere(port);
    }

    public static synchronized void apiDown() {
        ApiServer.stop();
    }

    /** Robolectric creates no bound service by itself: binds to VPNService get a freshly created one, as the system would do. */
    public static VPNService bindVpnService() {
        Application app = RuntimeEnvironment.getApplication();
        VPNService service = Robolectric.buildService(VPNService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VPNService.class), service.onBind(new Intent()));
        return service;
    }

    /** Runs the main looper until the condition holds (background threads post their results there), or fails after 10 s. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met within 10 s");
            Thread.sleep(20);
        }
    }
}
