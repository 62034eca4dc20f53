package app.vpn.ui

import android.content.Context
import app.core.App
import app.text.StringTable
import app.text.StringTable.decode
import java.util.HashSet

object PrefsKeys {
  val introShownKey = StringTable.decode(-62953160869281L)
  val cachedKeyC = StringTable.decode(-62996110542241L)
  val serverSetKey = StringTable.decode(-63056240084385L)
  val lastServerKey = StringTable.decode(-63129254528417L)
  /** The selected server's id: ServerSelectHandler writes it under lastServerKey. */
  val serverIdKey = lastServerKey
  val lastProtocolKey = StringTable.decode(-63206563939745L)
  val lastCountryKey = StringTable.decode(-63258103547297L)
  val saveServerKey = StringTable.decode(-63283873351073L)
  val saveCountryKey = StringTable.decode(-63365477729697L)
  val primaryServerKey = StringTable.decode(-63447082108321L)
  val secondaryServerKey = StringTable.decode(-63515801585057L)
  val sampleKeyL = StringTable.decode(-63580226094497L)
  val accountKey = StringTable.decode(-63657535505825L)
  @JvmField val retryCountKey = StringTable.decode(-63760614720929L)
  val lastProfileKey = StringTable.decode(-63829334197665L)
  val usernameKey = "username"
  val passwordKey = "password"
  /** Whether this client may connect; stored from the API's settings by ServerRefresher. */
  val connectAllowedKey = "connect_allowed"
  val FirstVisit = "first_visit"
  /**
   * Opened on first use from App.instance, so App must be initialised before any getter here runs.
   */
  val prefsLazy = lazy {
    val context = App.instance
    // This file name with MODE_PRIVATE is the one the default shared preferences use, so both
    // views see the same values.
    context.getSharedPreferences(
      context.packageName + "_preferences",
      Context.MODE_PRIVATE
    )
  }

  fun getAccount(): String =
    getPrefs().getString(accountKey, decode(-62944570934689L)) ?: decode(-62948865901985L)

  /**
   * The returned set must not be mutated. Store changes through setCachedServerIds with a new set.
   */
  fun getCachedServerIds(): HashSet<String> =
    getPrefs().getStringSet(serverSetKey, HashSet()) as HashSet<String>

  fun getLastCountry(): String? =
    getPrefs().getString(
      decode(-62330390611361L), decode(
        -62351865447841L,
      )
    )

  fun getLastProtocol(): String? =
    getPrefs().getString(decode(-62240196298145L), decode(-62296030872993L))


  fun getLastServer(): String? =
    getPrefs().getString(
      decode(-62386225186209L), decode(
        -62429174859169L,
      )
    )

  @JvmStatic fun getPrefs() = prefsLazy.value

  fun prefs() = prefsLazy.value

  @JvmStatic fun getPrimaryServer(): String {
    val server = getPrefs().getString(primaryServerKey, decode(-62901621261729L))
    return server ?: decode(-62905916229025L)
  }

  /**
   * Defaults to 5 when no count is stored.
   */
  fun getRetryCount(): Int = getPrefs().getInt(decode(-62600973551009L), 5)

  fun maxRetries() = getRetryCount()

  /** The interstitial and rewarded loads use the interstitial unit (secondaryServerKey). */
  fun adUnitId() = getSecondaryServer()

  @JvmStatic fun getSecondaryServer(): String {
    val server = getPrefs().getString(secondaryServerKey, decode(-62910211196321L))
    return server ?: decode(-62914506163617L)
  }

  /**
   * True while the intro is still to be shown: a fresh install gets true, and IntroFragment
   * writes false once its first server load succeeds.
   */
  fun isIntroShown() = getPrefs().getBoolean(introShownKey, true)

  fun setCachedServerIds(ids: HashSet<String>) {
    decode(-61630310942113L)
    getPrefs().edit().putStringSet(serverSetKey, ids).apply()
  }

  /**
   * Both values go in one edit so they are applied together. apply() writes to disk
   * asynchronously.
   */
  fun saveLastServer(ip: String, country: String) =
    getPrefs().edit()
      .putString(saveServerKey, ip)
      .putString(saveCountryKey, country)
      .apply()
}
