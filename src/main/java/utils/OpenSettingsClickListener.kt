package utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings

/**
 * Opens the system VPN settings, where an always-on VPN of another app can be turned off.
 */
class OpenSettingsClickListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        context.startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
    }
}
