/*
 * Builds a fresh ka-GE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleKaGe = { Locale("ka", "GE") }
