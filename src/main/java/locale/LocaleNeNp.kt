/*
 * Builds a fresh ne-NP Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleNeNp = { Locale("ne", "NP") }
