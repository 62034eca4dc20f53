/*
 * Builds a fresh hi-IN Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleHiIn = { Locale("hi", "IN") }
