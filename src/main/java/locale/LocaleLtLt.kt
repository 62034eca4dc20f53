/*
 * Builds a fresh lt-LT Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleLtLt = { Locale("lt", "LT") }
