package utils

import android.content.DialogInterface

/**
 * Runs the given action when the dialog button is clicked.
 */
class RunActionClickListener(val action: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        action()
    }
}
