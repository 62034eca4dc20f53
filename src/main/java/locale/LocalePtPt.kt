/*
 * Builds a fresh pt-PT Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocalePtPt = { Locale("pt", "PT") }
