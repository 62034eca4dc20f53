/*
 * Turns stored language codes into display names and applies a code as the app's locale; in both
 * methods "default" and null or blank codes stand for the system language.
 */
package app.vpn.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import java.util.Locale

object LanguageNames {

  val supportedLanguages = arrayListOf(
    "default", "en", "ar", "fr", "de", "fa", "ru", "tk", "zh", "tr", "lt",
  )

  fun getLanguageName(context: Context, code: String?): String {
    if (code.isNullOrBlank() || code == "default") return context.getString(R.string.default_mode)
    val languageLocale = Locale(code)
    // Names the language in its own language, so "fr" gives "français" whatever the current locale
    // is.
    return languageLocale.getDisplayLanguage(languageLocale)
  }

  /** Makes the language code ("default": the system's) the default locale and that of each resources given. */
  fun applyLanguage(code: String?, vararg resources: Resources) {
    val locale = if (code.isNullOrBlank() || code == "default") Resources.getSystem().configuration.locales[0] else Locale(code)
    Locale.setDefault(locale)
    for (res in resources) {
      // Works on a copy, so the resources' own configuration changes only through
      // updateConfiguration below.
      val configuration = Configuration(res.configuration)
      configuration.setLocale(locale)
      res.updateConfiguration(configuration, res.displayMetrics)
    }
  }
}
