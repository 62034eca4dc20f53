/*
 * Builds a fresh haw-US Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleHawUs = { Locale("haw", "US") }
