/*
 * Builds a fresh af-ZA Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleAfZa = { Locale("af", "ZA") }
