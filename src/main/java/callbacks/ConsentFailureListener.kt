package callbacks

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import logging.AppLogger

/**
 * Logs a failed consent update; ads then stay as the stored consent allows.
 */
object ConsentFailureListener : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(formError: FormError) {
        AppLogger.log(formError.message)
    }
}
