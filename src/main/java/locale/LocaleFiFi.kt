/*
 * Builds a fresh fi-FI Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleFiFi = { Locale("fi", "FI") }
