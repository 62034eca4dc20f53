/*
 * Builds a fresh da-DK Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleDaDk = { Locale("da", "DK") }
