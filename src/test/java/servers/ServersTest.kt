package servers

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.servers.ServersAdapter
import app.servers.pingServers
import app.text.StringTable
import app.vpn.ui.PrefsKeys
import app.vpn.ui.ShortcutSync
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.ShortcutToServiceActivity
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.services.VPNService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import status.ConnectionStatus
import status.NetworkState
import support.TestHost

@RunWith(RobolectricTestRunner::class)
class ServersTest {
    /**
     * Getters, so each use asks for the current application and database instead of keeping ones
     * from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val dao get() = AppDB.getInstance(app).serverDao()
    /**
     * Compared with the action of each started service intent. The extra below carries the server
     * id.
     */
    private val startAction = StringTable.decode(-48784063759777L)
    private val serverIdExtra = StringTable.decode(-48827013432737L)

    @After
    fun tearDown() {
        NetworkState.updateStateString("NOPROCESS", "", 0, ConnectionStatus.LEVEL_DISCONNECTED)
        TestHost.apiDown()
    }

    /**
     * order is set to the id, so sorting by order keeps id order.
     */
    private fun server(id: Int, country: String, city: String, ip: String = "127.0.0.1") =
        Server().apply { setId(id); countryCode = country; this.city = city; this.ip = ip; order = id }

    /**
     * Room queries must stay off the main thread, so the block runs on a new executor and the
     * caller waits for its result.
     */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /** Launches the main screen with the API up; its own reload from the API is done when it has stored the API's settings. */
    private fun mainScreen(): MainActivity {
        TestHost.apiUp()
        TestHost.bindVpnService()
        // connectAllowedKey is removed so that the wait below can tell when the activity writes it
        // again.
        PrefsKeys.getPrefs().edit().putBoolean(PrefsKeys.introShownKey, false).remove(PrefsKeys.connectAllowedKey).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestHost.waitFor { PrefsKeys.getPrefs().contains(PrefsKeys.connectAllowedKey) }
        return activity
    }

    @Test
    fun chosenServerIsShownOnMainScreenAndConnected() {
        val activity = mainScreen()
        // Read after the activity's reload, so these are the rows stored from the API.
        val stored = io { dao.getAll() }
        activity.findViewById<View>(R.id.currentLocationLayout)!!.performClick()

        val list = { activity.findViewById<RecyclerView>(R.id.serversList)!! }
        TestHost.waitFor {
            // The adapter holds one row more than the table: the Auto entry at position 0, which
            // is checked below.
            activity.findViewById<View>(R.id.serversList)?.visibility == View.VISIBLE && list().adapter?.itemCount == stored.size + 1
        }
        TestHost.waitFor { list().findViewHolderForAdapterPosition(0) != null }
        val auto = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title)
        assertEquals(app.getString(R.string.auto), auto!!.text.toString())
        // Adapter position is the stored index plus one for Auto. If id 2 is stored second (index
        // 1), pos is 2.
        val pos = stored.indexOfFirst { it.id == 2 } + 1
        // A RecyclerView binds only rows that are laid out, so the holder stays null until the row
        // is scrolled into view.
        list().scrollToPosition(pos)
        TestHost.waitFor { list().findViewHolderForAdapterPosition(pos) != null }
        val row = list().findViewHolderForAdapterPosition(pos)!!.itemView
        assertEquals("Germany", row.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("(Frankfurt)", row.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        assertNotNull(row.findViewById<android.widget.ImageView>(R.id.flag)!!.drawable)
        row.performClick()

        TestHost.waitFor { activity.findViewById<TextView>(R.id.locationTitle)?.text?.toString() == "Germany" }
        // Choosing the row stores its id under lastServerKey.
        assertEquals(2, PrefsKeys.getPrefs().getInt(PrefsKeys.lastServerKey, -1))
        // A null prepare result makes VpnService.prepare report that consent is already given, so
        // connect goes straight to starting the service.
        ShadowVpnService.setPrepareResult(null)
        activity.findViewById<View>(R.id.connect)!!.performClick()
        // Drains the started-service queue in order. nextStartedService returns null once the
        // queue is empty, which ends the sequence.
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.action == startAction && it.getIntExtra(serverIdExtra, 0) == 2 })
    }

    @Test
    fun failedPingIsStoredAsMinusOneAndEachPingedRowRefreshed() {
        val bad = server(201, "JP", "Tokyo", "[::1") // not an address: the lookup fails
        val good = server(202, "NL", "Amsterdam")
        // Auto comes first, so bad sits at adapter position 1 and good at position 2.
        val adapter = ServersAdapter(app) {}
        adapter.servers.addAll(listOf(Server.auto(), bad, good))
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(start: Int, count: Int) { changed += start }
        })
        // Pinging runs on the IO dispatcher. waitFor keeps idling the main looper, so change
        // notices posted there reach the observer.
        val job = CoroutineScope(Dispatchers.IO).launch { pingServers(listOf(bad, good), adapter, app) }
        TestHost.waitFor { job.isCompleted }
        // A failed lookup is stored as -1. The loopback address answers with zero or more.
        assertEquals(-1L, io { dao.getServerById(201) }.ping)
        assertTrue(io { dao.getServerById(202) }.ping >= 0)
        // Each pinged row is reported changed exactly once, at its adapter position, in list
        // order.
        assertEquals(listOf(1, 2), changed)
    }

    @Test
    fun shortcutToConnectedServerDoesNotDisconnect() {
        TestHost.apiUp()
        val service = TestHost.bindVpnService()
        var disconnects = 0
        // The listener counts disconnects. An active server 2 plus a CONNECTED state make the
        // service look connected to that server.
        service.listener = object : VPNService.ConnectionListener {
            override fun onDisconnected() { disconnects++ }
            override fun onConnecting(retry: Int) {}
        }
        service.activeServer = server(2, "DE", "Frankfurt")
        NetworkState.updateStateString("CONNECTED", "", 0, ConnectionStatus.LEVEL_CONNECTED)

        // A shortcut to the server already in use shows the already_connected toast, does not
        // disconnect and starts nothing.
        shortcut(2)
        assertEquals(app.getString(R.string.already_connected), ShadowToast.getTextOfLatestToast())
        assertEquals(0, disconnects)
        // When this passes, none has drained every started service, so the check below sees only
        // what shortcut(3) started.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.action == startAction })

        shortcut(3)
        // A different server causes one disconnect, then exactly one start carrying id 3.
        assertEquals(1, disconnects)
        val start = generateSequence { shadowOf(app).nextStartedService }.single { it.action == startAction }
        assertEquals(3, start.getIntExtra(serverIdExtra, -1))
    }

    private fun shortcut(id: Int) {
        val intent = Intent(app, ShortcutToServiceActivity::class.java).putExtra(serverIdExtra, id)
        Robolectric.buildActivity(ShortcutToServiceActivity::class.java, intent).setup()
        // Idling runs the work the activity posted to the main looper before the test reads the
        // toast and the services.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shortcutSyncRemovesOnlyUnlistedIdsAndNeverAuto() {
        // Shortcut ids are "server_" plus a server id. Only server_9 matches neither a listed id
        // nor -1, so it alone should go.
        val ids = listOf("server_1", "server_2", "server_9", "server_-1")
        addShortcuts(ids)
        ShortcutSync.removeStaleShortcuts(app, listOf(server(1, "US", ""), server(2, "DE", "")))
        assertEquals(setOf("server_1", "server_2", "server_-1"), shortcuts().toSet())
    }

    private fun addShortcuts(ids: List<String>) = ShortcutManagerCompat.addDynamicShortcuts(app, ids.map {
        // Each shortcut gets a placeholder VIEW intent, because only its id is checked.
        ShortcutInfoCompat.Builder(app, it).setShortLabel(it).setIntent(Intent(Intent.ACTION_VIEW)).build()
    })

    /**
     * Returns the ids of dynamic shortcuts only, in the order the manager gives them.
     */
    private fun shortcuts() = ShortcutManagerCompat.getShortcuts(app, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC).map { it.id }

    @Test
    fun refreshDropsTheServerTheApiNoLongerListsWithItsShortcut() {
        val activity = mainScreen()
        // stored and given a shortcut by an earlier run; the API no longer lists it
        io { dao.insertAll(listOf(server(77, "GB", "London"))) }
        addShortcuts(listOf("server_1", "server_77"))
        activity.findViewById<View>(R.id.currentLocationLayout)!!.performClick()
        // Eight rows: Auto, the six servers the API lists (ids 1 to 6, per the last check) and the
        // stray id 77.
        TestHost.waitFor { activity.findViewById<RecyclerView>(R.id.serversList)?.adapter?.itemCount == 8 }
        activity.findViewById<View>(R.id.refresh)!!.performClick()
        // After refresh, both the row for 77 and its shortcut are gone, while "server_1", still
        // listed, keeps its shortcut.
        TestHost.waitFor { activity.findViewById<RecyclerView>(R.id.serversList)!!.adapter!!.itemCount == 7 && shortcuts() == listOf("server_1") }
        assertEquals((1..6).toList(), io { dao.getAll() }.map { it.id })
    }
}
