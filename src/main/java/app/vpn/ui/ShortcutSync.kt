/*
 * Removes dynamic launcher shortcuts whose ids are not "server_" plus the id of a listed server,
 * always keeping "server_-1", so an empty list removes every other dynamic shortcut.
 */
package app.vpn.ui

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server

object ShortcutSync {
  fun removeStaleShortcuts(context: Context, servers: List<Server>) {
    val shortcutIds = servers.map { "server_" + it.id }
    val current = ShortcutManagerCompat
      .getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_DYNAMIC)
      .map { it.id }
    ShortcutManagerCompat.removeDynamicShortcuts(
      context,
      ArrayList(current.filter { id -> id !in shortcutIds }) - "server_-1"
    )
  }
}
