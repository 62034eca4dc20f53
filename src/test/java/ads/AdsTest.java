/*
 * Runs the main activity under Robolectric against a local API and checks four rules of the ad
 * manager. Each test starts from a reset ad manager and opens the main screen, then waits until an
 * interstitial has loaded. Connect-and-disconnect cycles test how often interstitials show, a load
 * error tests the timed retry, and a pause flag tests that connects are neither counted nor shown.
 * A last test checks that a native ad loaded after the summary screen finishes is dropped.
 */
package ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import app.ads.NativeAdLoader;
import app.intro.MainFragment;
import app.vpn.ui.InterstitialLoadCallback;
import app.vpn.ui.PrefsKeys;
import com.google.android.gms.ads.LoadAdError;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.Disconnect_Feature;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.AdsManager;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVpnService;
import status.ConnectionStatus;
import status.NetworkState;
import support.TestHost;

/** Ads through their stand-ins: the interstitial rule over connects, the load retry, the pause, the native ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private AdsManager ads;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment main;

    @Before
    public void openMainScreen() throws Exception {
        TestHost.apiUp();
        ShadowVpnService.setPrepareResult(null); // VPN permission already given
        // Resets the connection state only when an earlier test left the VPN active, so every test
        // begins disconnected.
        if (NetworkState.INSTANCE.isVPNActive()) {
            NetworkState.INSTANCE.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_DISCONNECTED);
        }
        // Skips the intro, allows connecting and marks this as the first visit before the activity
        // reads these values.
        PrefsKeys.getPrefs().edit()
                .putBoolean(PrefsKeys.INSTANCE.getIntroShownKey(), false)
                .putBoolean(PrefsKeys.INSTANCE.getConnectAllowedKey(), true)
                .putBoolean(PrefsKeys.INSTANCE.getFirstVisitKey(), true)
                .commit();
        ads = AdsManager.Companion.getInstance(); // made by the application; as new for each test
        // Clears the ad, the request count and the pause so no value carries over from an earlier
        // test.
        ads.setInterstitialAd(null);
        ads.setRequestCount(0);
        ads.setPaused(false);
        TestHost.bindVpnService();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Waits for both a loaded interstitial and the main fragment, since connectShowsAd needs
        // an ad to compare against.
        TestHost.waitFor(() -> ads.getInterstitialAd() != null
                && activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MainFragment);
        main = (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @After
    public void stopApi() {
        TestHost.apiDown();
    }

    /** Connects once, then disconnects; true when an interstitial was shown (showing it loads the next one). */
    private boolean connectShowsAd() {
        // Compared by reference: a new ad object after the cycle shows that the earlier one was
        // shown.
        j5.a_2 before = ads.getInterstitialAd();
        main.getBinding().connect.performClick();
        // Runs the work the click posted to the main looper before the connection is stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // Disconnects so the next cycle starts from the disconnected state again.
        main.stopConnection();
        return ads.getInterstitialAd() != before;
    }

    @Test
    public void fourConnectsShowTheInterstitialOnEveryOtherAfterTheFirst() {
        boolean[] shown = new boolean[4];
        for (int i = 0; i < 4; i++) shown[i] = connectShowsAd();
        // With the first-visit flag set, the first connect shows nothing and shows then alternate:
        // shown, not shown, shown.
        assertArrayEquals(new boolean[] {false, true, false, true}, shown);
    }

    @Test
    public void aFailedLoadRetriesAfterTenSecondsUntilTheActivityIsDestroyed() {
        ads.setInterstitialAd(null);
        new InterstitialLoadCallback(ads, activity).z(new LoadAdError(2, "Network error", "com.google.android.gms.ads"));
        // Advancing the clock by 9,999 ms must not yet load a new ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9_999));
        assertNull(ads.getInterstitialAd());
        // The one extra millisecond reaches 10,000 ms, and the retried load has now stored an ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNotNull(ads.getInterstitialAd());

        ads.setInterstitialAd(null);
        new InterstitialLoadCallback(ads, activity).z(new LoadAdError(2, "Network error", "com.google.android.gms.ads"));
        // The activity is destroyed before the 10,000 ms pass, so the pending retry must load
        // nothing.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_000));
        assertNull(ads.getInterstitialAd());
    }

    @Test
    public void aPausedManagerNeitherCountsNorShows() {
        // With the first-visit flag cleared, the first counted connect shows an ad, unlike the
        // first connect in the four-connect test.
        PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.INSTANCE.getFirstVisitKey(), false).commit();
        ads.setPaused(true);
        assertEquals(false, connectShowsAd());
        // A paused connect leaves the request count at zero, so it is not counted toward the
        // alternation.
        assertEquals(0, ads.getRequestCount());
        ads.setPaused(false);
        assertEquals(true, connectShowsAd());
    }

    @Test
    public void theNativeAdIsDroppedWhenTheSummaryIsFinishing() {
        ActivityController<Disconnect_Feature> summary = Robolectric.buildActivity(Disconnect_Feature.class, new Intent()).setup();
        FrameLayout place = summary.get().findViewById(R.id.fl_adplaceholder);
        // Lets the summary screen's native ad load and be placed before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Object shown = place.getChildAt(0);
        assertNotNull(shown);
        summary.get().finish();
        // The loader is created and started only after finish(), so its load must be refused.
        NativeAdLoader late = new NativeAdLoader(summary.get());
        late.loadNativeAd(summary.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(late.nativeAd);
        // The placeholder still holds the ad shown before finishing; the late load did not replace
        // it.
        assertSame(shown, place.getChildAt(0));
    }
}
