package app.vpn.ui

import android.content.Context
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import java.util.Locale

object LanguageNames {

  val supportedLanguages = arrayListOf(
    "default", "en", "ar", "fr", "de", "fa", "ru", "tk", "zh", "tr", "lt",
  )

  fun getLanguageName(context: Context, code: String?): String {
    if (code.isNullOrBlank() || code == "default") return context.getString(R.string.default_mode)
    val languageLocale = Locale(code)
    // The name is given in its own language, so "de" yields "Deutsch" whatever the device locale.
    return languageLocale.getDisplayLanguage(languageLocale)
  }
}
