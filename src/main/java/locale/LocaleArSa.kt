/*
 * Builds a fresh ar-SA Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleArSa = { Locale("ar", "SA") }
