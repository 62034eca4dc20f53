/*
 * Maps the stored theme choice to AppCompat's process-wide default night mode, and themeModes
 * lists the choices in display order with their label strings.
 */
package app.vpn.ui

import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R

object ThemeHelper {

  val themeModes = linkedMapOf(
    "default" to R.string.default_mode,
    "dark" to R.string.dark,
    "light" to R.string.light,
  )

  // Sets the default night mode for the chosen theme.
  fun applyTheme(themeMode: String?) {
    when (themeMode) {
      "light" -> {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
      }

      "dark" -> {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
      }

      else -> {
        // Any value other than "light" or "dark", null included, follows the system theme on
        // Android 10 (Q) and newer and follows battery saver on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        else AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
      }
    }
  }
}
