/*
 * Builds a fresh de-DE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleDeDe = { Locale("de", "DE") }
