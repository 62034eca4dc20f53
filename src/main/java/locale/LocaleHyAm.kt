/*
 * Builds a fresh hy-AM Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleHyAm = { Locale("hy", "AM") }
