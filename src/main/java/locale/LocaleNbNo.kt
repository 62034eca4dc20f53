/*
 * Builds a fresh nb-NO Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleNbNo = { Locale("nb", "NO") }
