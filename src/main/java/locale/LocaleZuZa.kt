/*
 * Builds a fresh zu-ZA Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleZuZa = { Locale("zu", "ZA") }
