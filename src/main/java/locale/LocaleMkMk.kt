/*
 * Builds a fresh mk-MK Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleMkMk = { Locale("mk", "MK") }
