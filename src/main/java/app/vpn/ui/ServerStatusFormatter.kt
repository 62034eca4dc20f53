/*
 * Maps a connection status and the current Server to a flag icon and two UI strings. A null server
 * gives fixed fallbacks: icon 0, the connecting label and the preparing text. The status is read
 * only by its ordinal, and ordinals 0, 1 and 6 get their own strings while the rest share one.
 */
package app.vpn.ui

import android.content.Context
import app.country.CountryHelper
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import java.util.Locale

object ServerStatusFormatter {

  fun getServerIcon(context: Context, server: Server?): Int {
    return if (server == null) {
      0
    } else {
      val res = CountryHelper.getFlagRes(context, server.countryCode)
      // A country with no flag resource (0) falls back to the app icon.
      if (res == 0) R.drawable.app_icon else res
    }
  }

  // Statuses are matched by ordinal: 0 preparing, 1 connected, 6 disconnected.
  fun getStateLabel(context: Context, status: dd.b_2, server: Server?): String {
    if (server == null) {
      return context.getString(R.string.state_connecting)
    }
    return when (status.ordinal) {
      1 -> {
        val country = CountryHelper.getCountryName(
          PrefsKeys.getLastCountry(),
          server.countryCode
        )
        context.getString(R.string.connected_to, country)
      }

      6 -> context.getString(R.string.state_disconnected)
      else -> context.getString(R.string.state_connecting)
    }
  }

  fun getStatusText(
    context: Context,
    status: dd.b_2,
    server: Server?,
    duration: Long
  ): String {
    return if (server == null) {
      context.getString(R.string.preparing_to_connect)
    } else {
      when (status.ordinal) {
        1 -> {
          // Zero duration shows the plain connected text instead of a timer.
          if (duration == 0L) {
            context.getString(R.string.you_safe)
          } else {
            // Duration is in milliseconds and shown as hh:mm:ss, e.g. 3723000 gives 01:02:03;
            // hours do not wrap, so 100 hours prints as 100.
            val timeString = String.format(
              Locale.getDefault(), "%02d:%02d:%02d",
              duration / 1000 / 60 / 60, (duration / 1000 / 60) % 60, (duration / 1000) % 60
            )
            context.getString(R.string.disconnect_in, timeString)
          }
        }

        6 -> {
          context.getString(R.string.persistent_notif_text)
        }

        0 -> context.getString(R.string.preparing_to_connect)
        else -> context.getString(R.string.connecting_to, CountryHelper.getCountryName(PrefsKeys.getLastCountry(), server.countryCode))
      }
    }
  }
}
