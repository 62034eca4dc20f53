package app.intro

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import app.vpn.ui.PrefsKeys
import status.VpnCallbacks

/**
 * Hands the entered credentials to the engine, and stores them first when "save" is checked;
 * the credentials dialog prefills its fields from what is stored.
 */
class SaveCredentialsClickListener(
    val usernameText: EditText,
    val passwordText: EditText,
    val saveCredentials: CheckBox,
    val callback: VpnCallbacks.PasswordCallback
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val username = usernameText.text.toString()
        val password = passwordText.text.toString()
        if (saveCredentials.isChecked) {
            PrefsKeys.getPrefs().edit()
                .putString(PrefsKeys.usernameKey, username)
                .putString(PrefsKeys.passwordKey, password)
                .apply()
        }
        callback.onCredentials(username, password)
    }
}
