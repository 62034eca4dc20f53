/*
 * Checks that AppDB's schema check accepts tables it created itself and rejects a table that was
 * changed afterwards. reopen() creates the database, edits it with raw SQLite, and opens it again
 * through Room, returning the IllegalStateException message or null when opening succeeds.
 */
package intro

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.db.AppDB
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDbSchemaTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Creates the database, drops the stored hash (so Room validates), changes it, reopens: the message or null. */
    private fun reopen(name: String, change: String?): String? {
        // Reading writableDatabase forces the tables to be created. Closing releases the file
        // before it is edited directly.
        Room.databaseBuilder(app, AppDB::class.java, name).build().apply { openHelper.writableDatabase; close() }
        SQLiteDatabase.openDatabase(app.getDatabasePath(name).path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("DROP TABLE room_master_table")
            change?.let { execSQL(it) }
            close()
        }
        // A new builder opens the file again, so the check runs against the edited tables.
        val db = Room.databaseBuilder(app, AppDB::class.java, name).build()
        return try {
            db.openHelper.writableDatabase
            null
        } catch (e: IllegalStateException) {
            e.message
        } finally {
            // The database is closed whether opening succeeded or threw.
            db.close()
        }
    }

    @Test
    fun validationAcceptsItsOwnSchemaAndRejectsATableThatDiffers() {
        assertNull(reopen("same.db", null))
        // An added column must be reported, and the message must name the changed table.
        assertTrue(reopen("servers.db", "ALTER TABLE servers ADD COLUMN extra TEXT")!!.contains("servers("))
        assertTrue(reopen("notifications.db", "ALTER TABLE notifications ADD COLUMN extra TEXT")!!.contains("notifications("))
    }
}
