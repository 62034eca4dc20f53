/*
 * Builds a fresh hu-HU Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleHuHu = { Locale("hu", "HU") }
