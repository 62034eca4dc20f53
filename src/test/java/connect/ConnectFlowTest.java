/*
 * Robolectric tests that drive MainFragment inside MainActivity: connecting, disconnecting into
 * the summary screen, live traffic and time left, the info card, and refused or offline attempts.
 * setUp stores one server (id 4, country "JP", 1800 s of free time) and points the last-server
 * preference at it. It then binds the VPN service and waits until the screen has selected that
 * server and been allowed to connect. connect() has to forward the start request to the bound
 * service by hand. tearDown disconnects the service before destroying the activity.
 */
package connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import app.intro.MainFragment;
import app.vpn.ui.PrefsKeys;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.Disconnect_Feature;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService;
import databinding.FragmentMainBinding;
import java.time.Duration;
import java.util.Collections;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import status.ConnectionStatus;
import status.NetworkState;
import support.TestHost;

/** The main screen as a user drives it: connect, disconnect, the summary, live data, and refusals. */
@RunWith(RobolectricTestRunner.class)
public class ConnectFlowTest {
    Application app;
    VPNService service;
    ActivityController<MainActivity> controller;
    MainFragment main;

    @Before
    public void setUp() throws Exception {
        TestHost.apiUp();
        app = RuntimeEnvironment.getApplication();
        // NetworkState is shared between tests, so every test starts from a disconnected level
        // with no process.
        NetworkState.INSTANCE.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_DISCONNECTED);
        Server jp = new Server();
        jp.setId(4);
        jp.setCountryCode("JP");
        jp.setFreeConnectDuration(1800);
        jp.setIp("127.0.0.40");
        jp.setPort(1194);
        jp.setProtocol("udp");
        // The insert runs on a separate thread that is joined at once: Room queries are not run on
        // the main thread, and the join makes the row exist before the activity starts.
        Thread t = new Thread(() -> AppDB.Companion.getInstance(app).serverDao().insertAll(Collections.singletonList(jp)));
        t.start();
        t.join();
        // Removing the connect-allowed key makes the wait below depend on a fresh fetch, not on a
        // value left by an earlier test.
        PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.INSTANCE.getIntroShownKey(), false)
                .putInt(PrefsKeys.INSTANCE.getLastServerKey(), 4).remove(PrefsKeys.INSTANCE.getConnectAllowedKey()).commit();
        service = TestHost.bindVpnService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The connect gate opens once the screen has fetched this client's setting from the API.
        TestHost.waitFor(() -> (main = (MainFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)) != null && main.getView() != null
                && main.getSelectedServer().getId() == 4
                && PrefsKeys.getPrefs().getBoolean(PrefsKeys.INSTANCE.getConnectAllowedKey(), false));
    }

    @After
    public void tearDown() {
        // The service is disconnected before the activity goes away, so no running connection
        // outlives the test.
        service.disconnect();
        controller.pause().stop().destroy();
        TestHost.apiDown();
    }

    FragmentMainBinding b() { return main.getBinding(); }

    Intent startRequest() {
        Intent i;
        // Started-service intents without an action are skipped. The result is the first intent
        // with an action, or null once the queue is empty, which is how the refusal tests prove
        // nothing was started.
        do i = shadowOf(app).getNextStartedService(); while (i != null && i.getAction() == null);
        return i;
    }

    void connect() throws Exception {
        // A null prepare result is what VpnService.prepare returns when VPN consent is already
        // given, so connecting skips the consent activity.
        ShadowVpnService.setPrepareResult(null);
        b().connectLayout.performClick();
        // Started services are not run by themselves here, so the start intent is passed straight
        // to the bound service's onStartCommand.
        service.onStartCommand(startRequest(), 0, 1);
        TestHost.waitFor(() -> b().connectedRL.getVisibility() == View.VISIBLE);
    }

    void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void connectThenDisconnectShowsSummary() throws Exception {
        connect();
        assertEquals("Japan", b().locationTitle.getText().toString());
        assertEquals(R.drawable.flag_jp, shadowOf(b().locationFlag.getDrawable()).getCreatedFromResId());
        // Tapping the connect area again while connected disconnects and returns the connect
        // button.
        b().connectLayout.performClick();
        assertEquals(View.VISIBLE, b().rlConnect.getVisibility());
        assertEquals(ConnectionStatus.LEVEL_DISCONNECTED, NetworkState.INSTANCE.getLastLevel());
        // The summary activity is built from the intent the main activity started on disconnect,
        // so it receives exactly the extras the app sent.
        ActivityController<Disconnect_Feature> summary = Robolectric.buildActivity(Disconnect_Feature.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup();
        Disconnect_Feature s = summary.get();
        assertEquals("Japan", s.countryView.getText().toString());
        assertEquals(R.drawable.flag_jp, shadowOf(s.flagView.getDrawable()).getCreatedFromResId());
        assertFalse(s.durationView.getText().toString().isEmpty());
        // No traffic was counted, so both totals read zero bytes.
        assertEquals("Up: 0 B", s.uploadView.getText().toString());
        assertEquals("Down: 0 B", s.downloadView.getText().toString());
        summary.pause().stop().destroy();
    }

    @Test
    public void trafficAndTimeLeftFollowTheEngine() throws Exception {
        connect();
        // By the assertions, the first argument shows as download and the second as upload: 2048
        // bytes reads "2.0 KB" and 3 × 1048576 reads "3.0 MB".
        NetworkState.INSTANCE.updateByteCount(2048, 3 * 1048576);
        TestHost.waitFor(() -> b().tvMainUpload.getText().toString().equals("Up: 3.0 MB"));
        assertEquals("Down: 2.0 KB", b().tvMainDownload.getText().toString());
        // Five seconds off 1800 leaves 1795 s, shown as 00:29:5x. 1795/1800 is 99.7%, which the
        // progress bar is expected to show as 99.
        tick(5000);
        assertTrue(b().timeLeft.getText().toString().matches("Time left: 00:29:5\\d"));
        assertEquals(99, b().timeLeftProgress.getProgress());
    }

    @Test
    public void moreTimeAddsTheServersTime() throws Exception {
        connect();
        // The extension button needs the rewarded ad, so the test waits until one has loaded.
        TestHost.waitFor(() -> main.getRewardedAd() != null);
        b().moreTime.performClick();
        tick(1000);
        // Free time is 30 minutes; the extension adds them once more.
        assertTrue(b().timeLeft.getText().toString().matches("Time left: 00:59:5\\d"));
    }

    @Test
    public void leavingTheScreenDetachesItFromTheServiceUntilItReturns() throws Exception {
        TestHost.waitFor(() -> service.getListener() == main);
        // Pausing must clear all three hooks the screen set on the service. Resuming must restore
        // the listener and the auth handler, and the timer listener is not checked then.
        controller.pause();
        assertNull(service.getListener());
        assertNull(service.getTimerListener());
        assertNull(service.getAuthHandler());
        controller.resume();
        TestHost.waitFor(() -> service.getListener() == main && service.getAuthHandler() == main);
    }

    @Test
    public void infoCardTogglesBothWays() {
        // The loop runs twice, open = 1 and then 0: the first tap opens the card and the second
        // closes it. Both times the description and icon must match the new state.
        for (int open = 1; open >= 0; open--) {
            b().info.performClick();
            assertEquals(open == 1 ? View.VISIBLE : View.GONE, b().infoLayout.infoCard.getVisibility());
            assertEquals(main.getString(open == 1 ? R.string.close_info_description : R.string.open_info_description),
                    b().info.getContentDescription());
            assertEquals(open == 1 ? R.drawable.ic_baseline_close_24 : R.drawable.ic_baseline_error_24,
                    shadowOf(b().info.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void refusedPermissionShowsTheDialog() {
        b().connectLayout.performClick();
        ShadowActivity activity = shadowOf(controller.get());
        // Without a null prepare result, the tap starts the consent activity, and answering it
        // with RESULT_CANCELED acts as the user's refusal.
        activity.receiveResult(activity.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal the connecting view is hidden and the connect button shows again.
        assertEquals(View.GONE, b().connectingRL.getVisibility());
        assertEquals(View.VISIBLE, b().rlConnect.getVisibility());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's positive button sends the user to the system VPN settings. No start request
        // reaches the service.
        assertEquals(Settings.ACTION_VPN_SETTINGS, activity.getNextStartedActivity().getAction());
        assertNull(startRequest());
    }

    @Test
    public void offlineShowsTheMessage() {
        // A null active network makes the device offline, so the tap must show the no-internet
        // toast and start nothing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        b().connectLayout.performClick();
        assertEquals(main.getString(R.string.log_no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(startRequest());
        assertEquals(View.GONE, b().connectingRL.getVisibility());
    }
}
