package app.intro

import android.content.DialogInterface

/**
 * Cancels the credentials dialog without answering the engine.
 */
object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
