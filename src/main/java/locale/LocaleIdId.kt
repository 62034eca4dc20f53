/*
 * Builds a fresh id-ID Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleIdId = { Locale("id", "ID") }
