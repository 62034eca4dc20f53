/*
 * Builds a fresh fa-IR Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleFaIr = { Locale("fa", "IR") }
