/*
 * Robolectric tests for the allowed-apps screen, reached the way a user reaches it, from the main
 * screen's popup menu. Setup installs five packages into the shadow package manager, but only the
 * three that request INTERNET are expected in the list. Each test toggles rows or filters the
 * list. It then checks both the visible "active" count and the package names stored through
 * PrefsKeys. Preferences are cleared before and after every test, and the API and VPN service are
 * brought up around it through TestHost.
 */
package apps

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.app.QueuedWork
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.intro.MainFragment
import app.vpn.ui.PrefsKeys
import app.vpn.ui.ProfileFetcher
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import status.ConnectionStatus
import status.NetworkState
import support.TestHost
import java.time.Duration

/**
 * The tall screen qualifier lets every row be laid out at once, which rows() needs because it
 * reads only the RecyclerView's attached children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h900dp")
class AllowedAppsTest {
    /**
     * The expected order puts both capitalised labels before "browser", which matches a plain
     * string comparison rather than a case-insensitive one.
     */
    private val all = listOf("Mail", "Zeta", "browser")

    @Before
    fun setUp() {
        install("com.mail", "Mail", INTERNET)
        install("com.zeta", "Zeta", CAMERA, INTERNET)
        // INTERNET is requested twice here, yet "browser" appears once in the expected list, so a
        // repeated permission must not produce a second row.
        install("org.browser", "browser", INTERNET, INTERNET)
        // Neither of the last two packages requests INTERNET, one asks only for CAMERA and one for
        // nothing, so both must stay out of the list.
        install("net.offline", "Offline", CAMERA)
        install("net.none", "None")
        // The preferences are cleared first and the intro flag is then written explicitly, so each
        // test starts from the same stored values whatever the previous test left.
        PrefsKeys.getPrefs().edit().clear().putBoolean(PrefsKeys.introShownKey, false).commit()
        TestHost.apiUp()
        TestHost.bindVpnService()
    }

    /** PrefsKeys keeps its preferences across tests: leave them as a fresh install has them. */
    @After
    fun tearDown() {
        PrefsKeys.getPrefs().edit().clear().commit()
        TestHost.apiDown()
    }

    @Test
    fun listsInternetAppsByNameAndStoresAToggle() {
        val c = open()
        assertEquals(all, rows(c))
        // All three listed apps start active, so the count reads 3 of 3.
        assertEquals(count(c, 3), text(c, R.id.sActiveApps))
        click(c, "Mail")
        assertEquals(count(c, 2), text(c, R.id.sActiveApps))
        // The stored exclusion holds the package name, not the label: tapping "Mail" stores
        // "com.mail".
        assertEquals(setOf("com.mail"), PrefsKeys.getExcludedApps())
        c.v<View>(R.id.close).performClick()
        // Closing the screen replaces it asynchronously, so the test waits until MainFragment
        // occupies the container again.
        TestHost.waitFor { c.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is MainFragment }
    }

    @Test
    fun filterIgnoresCaseAndAnEmptyQueryRestoresTheList() {
        val c = open()
        // "mAI" matches "Mail" despite the mixed case and matches neither "Zeta" nor "browser".
        search(c, "mAI", listOf("Mail"))
        search(c, "", all)
    }

    @Test
    fun enableAndDisableAllCountEveryAppWhileFiltered() {
        val c = open()
        // With the filter showing only "Zeta", the bulk buttons must still act on all three apps,
        // not just the visible row.
        search(c, "zeta", listOf("Zeta"))
        c.v<View>(R.id.disableAll).performClick()
        assertEquals(count(c, 0), text(c, R.id.sActiveApps))
        // The bulk exclusion gives 0 of 3 active and stores all three package names.
        assertEquals(setOf("com.mail", "com.zeta", "org.browser"), PrefsKeys.getExcludedApps())
        c.v<View>(R.id.enableAll).performClick()
        assertEquals(count(c, 3), text(c, R.id.sActiveApps))
        assertEquals(emptySet<String>(), PrefsKeys.getExcludedApps())
    }

    @Test
    fun theSetStoredAfterTwoTogglesIsReadBackAfterARestart() {
        var c = open()
        // Excluding two apps here should leave 1 of 3 active once the screen is reopened after the
        // restart.
        click(c, "Mail")
        click(c, "Zeta")
        c.pause().stop().destroy()
        // A restart: pending writes reach the disk as the activity stops, a new process reads the file again.
        QueuedWork.waitToFinish()
        val prefs = PrefsKeys.getPrefs()
        // The private startLoadFromDisk is called through reflection so later reads come from the
        // file written above, not from values already held in memory.
        prefs.javaClass.getDeclaredMethod("startLoadFromDisk").apply { isAccessible = true }.invoke(prefs)
        c = open()
        assertEquals(count(c, 1), text(c, R.id.sActiveApps))
        val server = Server().apply { id = 7; countryCode = "DE"; ip = "127.0.0.1"; port = 1194; protocol = "udp" }
        var done = false
        // runBlocking holds the test until getProfile returns. onError turns any reported error
        // into a test failure carrying its message.
        runBlocking {
            ProfileFetcher.getProfile(c.get(), server, object : ProfileFetcher.ProfileCallback {
                override fun onError(message: String) = throw AssertionError(message)
                override fun onSuccess() { done = true }
            })
        }
        assertTrue(done)
        // The !! makes a missing entry under server.profileName fail the test with a
        // NullPointerException instead of a vague mismatch.
        assertEquals(setOf("com.mail", "com.zeta"), dd.h_2.a(c.get()).get(server.profileName)!!.r0)
    }

    @Test
    fun aChangeWhileConnectedBringsTheDisconnectPromptOnce() {
        // NetworkState is a shared object whose level outlives this test, so the finally block
        // puts it back to disconnected even when an assertion fails.
        NetworkState.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED)
        try {
            val c = open()
            click(c, "Mail")
            c.v<View>(R.id.close).performClick()
            // Exactly one dialog must have been shown by the time the screen closes after a
            // change.
            TestHost.waitFor { ShadowDialog.getShownDialogs().size == 1 }
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(c.get().getString(R.string.apps_using_change_disconnect_alert_message),
                prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
            // Confirming the prompt disconnects. idle() runs the work this posts before lastLevel
            // is read.
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(ConnectionStatus.LEVEL_DISCONNECTED, NetworkState.lastLevel)

            // connected again, the screen is left by back with no change: the main screen shows no prompt
            NetworkState.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED)
            // The same controller opens the screen again and leaves it by back without toggling
            // anything.
            openFromMenu(c).get().onBackPressed()
            TestHost.waitFor { c.get().findViewById<View>(R.id.menu_icon_open) != null }
            // Ten rounds of idling with short sleeps give any late posted work time to show a
            // second dialog. getShownDialogs still lists the first prompt, so 1 means nothing new
            // appeared.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
            assertEquals(1, ShadowDialog.getShownDialogs().size)
        } finally {
            NetworkState.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_DISCONNECTED)
        }
    }

    private fun install(pkg: String, label: String, vararg permissions: String) {
        val info = PackageInfo()
        info.packageName = pkg
        // An empty permission list is stored as null, as for a package that declares no
        // permissions at all.
        info.requestedPermissions = if (permissions.isEmpty()) null else arrayOf(*permissions)
        // nonLocalizedLabel gives each package a label without needing string resources.
        info.applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label }
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(info)
    }

    /** Launches the app and opens the allowed-apps screen from the main screen's menu, as a user does. */
    private fun open(): ActivityController<MainActivity> = openFromMenu(Robolectric.buildActivity(MainActivity::class.java).setup())

    private fun openFromMenu(c: ActivityController<MainActivity>): ActivityController<MainActivity> {
        // The menu icon appears only once the main screen is ready, so the click must wait for it.
        TestHost.waitFor { c.get().findViewById<View>(R.id.menu_icon_open) != null }
        c.v<View>(R.id.menu_icon_open).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's click listener is called directly with the allowed-apps item, rather than
        // tapping a rendered menu row.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.menu_allowed_apps))
        // The screen counts as open once the list has an adapter.
        TestHost.waitFor { c.get().findViewById<RecyclerView>(R.id.rvAppsList)?.adapter != null }
        return c
    }

    private fun rows(c: ActivityController<MainActivity>): List<String> {
        // Idling 100 ms of main-looper time lets pending list updates run before the attached
        // children are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = c.v<RecyclerView>(R.id.rvAppsList)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.app_name)!!.text.toString() }
    }

    private fun click(c: ActivityController<MainActivity>, name: String) {
        // A name not in the list gives index -1, and getChildAt then returns null, so the test
        // fails on the click.
        val at = rows(c).indexOf(name)
        c.v<RecyclerView>(R.id.rvAppsList).getChildAt(at).findViewById<View>(R.id.linearLayout)!!.performClick()
        // The toggle's effects are posted, so the looper is drained before callers read the count
        // or preferences.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun search(c: ActivityController<MainActivity>, query: String, expected: List<String>) {
        // Filtering runs after the text changes, so the item count is polled before the rows are
        // compared.
        c.v<EditText>(R.id.searchBar).setText(query)
        TestHost.waitFor { c.v<RecyclerView>(R.id.rvAppsList).adapter!!.itemCount == expected.size }
        assertEquals(expected, rows(c))
    }

    private fun text(c: ActivityController<MainActivity>, id: Int) = c.v<TextView>(id).text.toString()

    /**
     * The !! turns a missing view into an immediate failure rather than a null passed on to the
     * test.
     */
    private fun <T : View> ActivityController<MainActivity>.v(id: Int): T = get().findViewById<T>(id)!!

    /**
     * The count string is formatted with the active number and a total fixed at the three INTERNET
     * apps, e.g. count(c, 2) for two of three.
     */
    private fun count(c: ActivityController<MainActivity>, active: Int) = c.get().getString(R.string.active_apps_count, active, 3)
}
