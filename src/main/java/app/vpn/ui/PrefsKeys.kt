/*
 * Holds SharedPreferences key names plus typed getters and setters over one private file named
 * after the package with "_preferences" appended. Most keys are decoded from StringTable once,
 * when the object is first used, and a few are plain literals. Every accessor goes through
 * getPrefs, which opens the file from App.instance on its first call, so App.instance must be set
 * before any read or write.
 */
package app.vpn.ui

import android.content.Context
import app.core.App
import app.text.StringTable
import app.text.StringTable.decode
import java.util.HashSet

object PrefsKeys {
  val introShownKey = StringTable.decode(-62953160869281L)
  val cachedKeyC = StringTable.decode(-62996110542241L)
  val excludedAppsKey = StringTable.decode(-63056240084385L)
  val lastServerKey = StringTable.decode(-63129254528417L)
  val lastProtocolKey = StringTable.decode(-63206563939745L)
  val lastCountryKey = StringTable.decode(-63258103547297L)
  val saveServerKey = StringTable.decode(-63283873351073L)
  val saveCountryKey = StringTable.decode(-63365477729697L)
  val bannerAdUnitKey = StringTable.decode(-63447082108321L)
  val interstitialAdUnitKey = StringTable.decode(-63515801585057L)
  val sampleKeyL = StringTable.decode(-63580226094497L)
  val accountKey = StringTable.decode(-63657535505825L)
  @JvmField val nativeAdUnitKey = StringTable.decode(-63760614720929L)
  val lastProfileKey = StringTable.decode(-63829334197665L)
  val usernameKey = "username"
  val passwordKey = "password"
  /** Whether this client may connect; stored from the API's settings by ServerRefresher. */
  val connectAllowedKey = "connect_allowed"
  val firstVisitKey = "first_visit"
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still open the file only
   * once.
   */
  val prefsLazy = lazy {
    val context = App.instance
    context.getSharedPreferences(
      context.packageName + "_preferences",
      Context.MODE_PRIVATE
    )
  }

  /**
   * Uses a decoded default when the key is absent, and a second decoded value if getString still
   * returns null.
   */
  fun getAccount(): String =
    getPrefs().getString(accountKey, decode(-62944570934689L)) ?: decode(-62948865901985L)

  /**
   * The returned set must not be mutated. Store changes through setExcludedApps with a new set.
   */
  fun getExcludedApps(): HashSet<String> =
    getPrefs().getStringSet(excludedAppsKey, HashSet()) as HashSet<String>

  /**
   * Reads under a key decoded at each call rather than through lastCountryKey, with a default
   * decoded the same way.
   */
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

  @JvmStatic fun getBannerAdUnitId(): String {
    val adUnitId = getPrefs().getString(bannerAdUnitKey, decode(-62901621261729L))
    return adUnitId ?: decode(-62905916229025L)
  }

  /**
   * Returns 5 when no count has been stored.
   */
  fun getRetryCount(): Int = getPrefs().getInt(decode(-62600973551009L), 5)

  /** The rewarded loads use the interstitial unit too. */
  @JvmStatic fun getInterstitialAdUnitId(): String {
    val adUnitId = getPrefs().getString(interstitialAdUnitKey, decode(-62910211196321L))
    return adUnitId ?: decode(-62914506163617L)
  }

  /**
   * True while the intro is still to be shown: a fresh install gets true, and IntroFragment
   * writes false once its first server load succeeds.
   */
  fun isIntroShown() = getPrefs().getBoolean(introShownKey, true)

  /**
   * apply makes the new set visible to later reads at once but writes it to disk in the
   * background.
   */
  fun setExcludedApps(ids: HashSet<String>) {
    decode(-61630310942113L)
    getPrefs().edit().putStringSet(excludedAppsKey, ids).apply()
  }

  /**
   * Stores under saveServerKey and saveCountryKey; both puts share one editor, so a single apply
   * commits them together.
   */
  fun saveLastServer(ip: String, country: String) =
    getPrefs().edit()
      .putString(saveServerKey, ip)
      .putString(saveCountryKey, country)
      .apply()
}
