/*
 * Tests of pieces the connection depends on, without driving the UI: ConfigParser on an inline
 * config, the start and stop log callbacks' reaction to a failed call at a given connection level,
 * and SpeedFormatter's unit steps. afterLogFailure builds a created but unstarted service, marks
 * it running and sets the level. It then fires one callback failure and counts the listener's
 * reconnect and disconnect calls over six seconds of main-looper time.
 */
package connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import app.vpn.ui.SpeedFormatter;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.ConfigParser;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VpnStartCallback;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VpnStopCallback;
import dd.j_2;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import status.ConnectionStatus;
import status.NetworkState;

/** The rules the connection rests on: the config parser, the log callbacks' scheduling, the traffic units. */
@RunWith(RobolectricTestRunner.class)
public class ConnectRulesTest {
    @Test
    public void configParserReadsInlineBlocksAndNeedsARemote() throws Exception {
        ConfigParser parser = new ConfigParser();
        // The config names one remote, needs a user name and password, and carries two inline
        // blocks, each closed by its end tag.
        parser.parse(new StringReader("client\nproto tcp\nremote 127.0.0.30 443\nauth-user-pass\n"
                + "<ca>\nCA-LINE\n</ca>\n<tls-auth>\nTA-LINE\n</tls-auth>\n"));
        j_2 p = parser.toProfile();
        assertEquals(j_2.AUTH_USER_PASS, p.getX());
        assertEquals("127.0.0.30", p.getP0()[0].getX());
        assertEquals("443", p.getP0()[0].getY());
        assertFalse(p.getP0()[0].getZ());
        assertTrue(p.getE().endsWith("CA-LINE\n"));
        assertTrue(p.getD().endsWith("TA-LINE\n"));
        assertNull(p.getF());
        // Here the remote line sits inside the <ca> block, so it counts as block content, the
        // config has no remote, and parsing throws IOException.
        assertThrows(IOException.class, () -> new ConfigParser().parse(
                new StringReader("client\n<ca>\nremote 127.0.0.30\n</ca>\n")));
    }

    /**
     * A dynamic proxy whose methods all answer null. It only fills the Call parameter of
     * onFailure.
     */
    @SuppressWarnings("unchecked")
    static final Call<Void> CALL = (Call<Void>) Proxy.newProxyInstance(
            Call.class.getClassLoader(), new Class<?>[] {Call.class}, (o, m, a) -> null);

    /** Counts [reconnect attempts, disconnects] of a running service after a log failure at the given level. */
    static int[] afterLogFailure(boolean stop, ConnectionStatus level) {
        VPNService service = Robolectric.buildService(VPNService.class).create().get();
        // seen[0] counts onConnecting calls (reconnect attempts) and seen[1] counts onDisconnected
        // calls.
        int[] seen = new int[2];
        service.setListener(new VPNService.ConnectionListener() {
            public void onConnecting(int retry) { seen[0]++; }
            public void onDisconnected() { seen[1]++; }
        });
        service.setRunning(true);
        // The level is set before the failure so the callback reads it when deciding whether to
        // reconnect or disconnect.
        NetworkState.INSTANCE.updateStateString("", "", 0, level);
        if (stop) new VpnStopCallback(service).onFailure(CALL, new IOException());
        else new VpnStartCallback(service).onFailure(CALL, new IOException());
        // Six seconds of main-looper time let any delayed retry or disconnect that the failure
        // scheduled actually run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The counts are copied before onDestroy, so anything the service reports while being
        // destroyed is left out.
        int[] result = seen.clone();
        service.onDestroy();
        return result;
    }

    @Test
    public void stopLogFailureReconnectsOnlyWhileConnected() {
        assertEquals(1, afterLogFailure(true, ConnectionStatus.LEVEL_CONNECTED)[0]);
        assertEquals(0, afterLogFailure(true, ConnectionStatus.LEVEL_DISCONNECTED)[0]);
    }

    @Test
    public void startLogFailureDisconnectsOnlyWhileNotConnected() {
        assertEquals(0, afterLogFailure(false, ConnectionStatus.LEVEL_CONNECTED)[1]);
        assertEquals(1, afterLogFailure(false, ConnectionStatus.LEVEL_DISCONNECTED)[1]);
    }

    @Test
    public void speedFormatterStepsUnitsAndCapsAtGiga() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        // Bytes step by 1024: 1023 stays "B", 1024 becomes 1.0 KB, and 2^40 stays in GB as 1024.0.
        // Bit rates are bytes × 8 stepping by 1000: 124 gives 992 bit/s, 125 gives 1000 bits = 1.0
        // kbit/s, and 125000000000 gives 10^12 bits, shown as 1000.0 Gbit/s.
        String[][] cases = {
            {"0", "b", "0 B"}, {"1023", "b", "1023 B"}, {"1024", "b", "1.0 KB"}, {"1048576", "b", "1.0 MB"},
            {"1099511627776", "b", "1024.0 GB"},
            {"0", "bit", "0 bit/s"}, {"124", "bit", "992 bit/s"}, {"125", "bit", "1.0 kbit/s"},
            {"125000", "bit", "1.0 Mbit/s"}, {"125000000000", "bit", "1000.0 Gbit/s"},
        };
        for (String[] c : cases) {
            assertEquals(c[2], SpeedFormatter.INSTANCE.format(Long.parseLong(c[0]), c[1].equals("bit"), r));
        }
    }
}
