/*
 * Builds a fresh tr-TR Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleTrTr = { Locale("tr", "TR") }
