/*
 * Builds a fresh ur-IN Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleUrIn = { Locale("ur", "IN") }
