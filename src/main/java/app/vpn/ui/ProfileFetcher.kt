/*
 * Builds a connection profile for a Server, passes it to dd.h_2.a(context).b and then reports
 * success through ProfileCallback. When server.useFile is false the profile is assembled in place
 * from fixed settings, the four ProfileStrings parts and one dd.a_2 carrying the server's ip, port
 * and a protocol match; otherwise the config text is fetched from ApiClient by server id and
 * parsed with ConfigParser. Either branch then gets the server's profile name, id and country code
 * and the excluded apps before it is passed on. A failed fetch or parse logs, calls onError once
 * and returns without reaching onSuccess.
 */
package app.vpn.ui

import android.content.Context
import app.config.ProfileStrings
import app.net.ApiClient
import app.text.StringTable
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models.Server
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.helpers.ConfigParser
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.InputStreamReader

object ProfileFetcher {

  suspend fun getProfile(
    context: Context,
    server: Server,
    callback: ProfileCallback
  ) {

    val profile = if (!server.useFile) {
      dd.j_2()
        .apply {
          Timber.d(StringTable.decode(-64580953474465L))
          b()
          P = true
          I = true
          C = StringTable.decode(-64684032689569L)
          b0 = StringTable.decode(-64726982362529L)
          j0 = StringTable.decode(-64778521970081L)
          x = 0
          StringTable.decode(-64808586741153L)

          c0 = true
          f0 = true
          S = true

          V = null
          U = null

          // parts keeps the order caCert, clientCert, clientKey, tlsAuthKey, so indexes 0 to 3
          // below pair with E, F, B and D in that order.
          val parts = arrayOf(
            ProfileStrings.caCert,
            ProfileStrings.clientCert,
            ProfileStrings.clientKey,
            ProfileStrings.tlsAuthKey
          ).toList()

          E = StringTable.decode(-64817176675745L) + parts[0]
          F = StringTable.decode(-64864421316001L) + parts[1]
          B = StringTable.decode(-64911665956257L) + parts[2]
          D = StringTable.decode(-64958910596513L) + parts[3]

          val ev = dd.a_2()
          ev.x = server.ip
          ev.y = server.port.toString()
          // True only when server.protocol equals the decoded string ignoring case; any other
          // protocol gives false.
          ev.z = server.protocol.equals(StringTable.decode(-65006155236769L), true)
          p0 = arrayOf(ev)
        }
    } else {
      val entryResponse = try {
        ApiClient.factory[context].getEntry(server.id)
      } catch (e: Exception) {
        Timber.e(e, StringTable.decode(-63966773151137L))
        callback.onError(StringTable.decode(-64061262431649L))
        return
      }

      try {
        val parser = ConfigParser()
        // A null body throws at !!, and the catch below reports it through onError just like a
        // parse failure.
        val bytes = entryResponse.body()!!.toByteArray(Charsets.UTF_8)
        parser.parse(InputStreamReader(ByteArrayInputStream(bytes)))
        val parsed = parser.toProfile()
        StringTable.decode(-64155751712161L)
        parsed
      } catch (e: Exception) {
        Timber.e(e, StringTable.decode(-63966773151137L))
        callback.onError(StringTable.decode(-64061262431649L))
        return
      }
    }

    profile.y = server.profileName
    profile.z = server.id
    profile.A = server.countryCode
    server.city

    profile.r0 = PrefsKeys.getExcludedApps()
    dd.h_2.a(context).b(profile)
    callback.onSuccess()
  }

  interface ProfileCallback {
    fun onError(message: String)
    fun onSuccess()
  }
}
