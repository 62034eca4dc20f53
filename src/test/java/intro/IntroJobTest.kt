/*
 * Robolectric tests of the first-run screen: on a fresh install MainActivity shows IntroFragment,
 * loads servers from the API into AppDB, and enables its button as "continue" or, after a failure,
 * as "retry". standInData() reads the expected servers from data.json under either stubs/ or
 * ../stubs/, whichever exists, so the tests run from either working directory. io() runs a block
 * on a new thread and blocks for its result, which the database calls need.
 */
package intro

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.intro.IntroFragment
import app.intro.MainFragment
import app.vpn.ui.PrefsKeys
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import java.io.File
import java.util.concurrent.FutureTask
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.TestHost

/** The API stand-in's data file. */
internal fun standInData(): JsonObject =
    JsonParser.parseString(listOf("stubs", "../stubs").map { File(it, "apiserver/data.json") }.first { it.exists() }.readText()).asJsonObject

/** Runs the block off the main thread, as Room asks. */
internal fun <T> io(block: () -> T): T = FutureTask(block).also { Thread(it).start() }.get()

@RunWith(RobolectricTestRunner::class)
class IntroJobTest {
    @Before
    fun setUp() {
        TestHost.apiUp()
        PrefsKeys.getPrefs().edit().clear().commit() // a fresh install: the prefs outlive a test
        // The tables are cleared on a worker thread so the intro has to load servers again.
        io { AppDB.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        TestHost.bindVpnService()
    }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)
    private fun MainActivity.button() = requireViewById<Button>(R.id.continueToApp)
    private fun MainActivity.status() = requireViewById<TextView>(R.id.status).text.toString()
    // Each stored server is reduced to "id ip useFile isFree" so it can be compared with the data
    // file as text.
    private fun stored(a: MainActivity) =
        io { AppDB.getInstance(a).serverDao().all }.map { "${it.id} ${it.ip} ${it.useFile} ${it.isFree}" }

    private fun opens(a: MainActivity, view: Int, url: Int) {
        a.requireViewById<View>(view).performClick()
        // The link must open as a VIEW intent with exactly the URL from the given string resource.
        shadowOf(a).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW to Uri.parse(a.getString(url)), it.action to it.data) }
    }

    @Test
    fun introStoresTheServersAndContinuesToTheMainScreen() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(a.screen() is IntroFragment)
        TestHost.waitFor { a.button().isEnabled }
        assertEquals(a.getString(R.string.continue_to_app), a.button().text)
        // The file's servers are sorted by their "order" field and their 0/1 flags turned into
        // booleans, so the stored rows must match both content and order.
        val served = standInData().getAsJsonArray("servers").map { it.asJsonObject }.sortedBy { it["order"].asInt }
            .map { "${it["id"].asInt} ${it["ip"].asString} ${it["useFile"].asInt != 0} ${it["isFree"].asInt != 0}" }
        assertEquals(served, stored(a))
        opens(a, R.id.agreeLabel, R.string.privacy_policy_url)
        opens(a, R.id.termsLayout, R.string.terms_of_service_url)
        a.button().performClick()
        TestHost.waitFor { a.screen() is MainFragment }
    }

    @Test
    fun failedLoadKeepsTheButtonRetryingUntilTheApiAnswers() {
        TestHost.apiDown()
        // With the API down, the first load fails, and the button is still enabled, now labelled
        // retry.
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestHost.waitFor { a.button().isEnabled }
        assertEquals(a.getString(R.string.retry), a.button().text)
        assertEquals(a.getString(R.string.load_servers_error), a.status())
        a.button().performClick()
        // A retry first shows the loading status, then the same error once the API again fails to
        // answer.
        assertEquals(a.getString(R.string.first_time_load), a.status())
        TestHost.waitFor { a.status() == a.getString(R.string.load_servers_error) }
        assertEquals(a.getString(R.string.retry), a.button().text)

        TestHost.apiUp()
        a.button().performClick()
        // With the API back, the same button turns into "continue" once loading succeeds.
        TestHost.waitFor { a.button().text == a.getString(R.string.continue_to_app) }
        // Six servers are stored once the retry succeeds.
        assertEquals(6, stored(a).size)
    }
}
