/*
 * Builds a fresh be-BY Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleBeBy = { Locale("be", "BY") }
