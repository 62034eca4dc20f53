/*
 * Builds a fresh fil-PH Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleFilPh = { Locale("fil", "PH") }
