/*
 * Builds a fresh en-US Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleEnUs = { Locale("en", "US") }
