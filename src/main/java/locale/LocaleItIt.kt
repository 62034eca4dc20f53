/*
 * Builds a fresh it-IT Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleItIt = { Locale("it", "IT") }
