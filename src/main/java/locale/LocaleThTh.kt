/*
 * Builds a fresh th-TH Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleThTh = { Locale("th", "TH") }
