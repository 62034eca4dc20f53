/*
 * Builds a fresh ro-RO Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleRoRo = { Locale("ro", "RO") }
