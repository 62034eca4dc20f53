/*
 * Builds a fresh sv-SE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleSvSe = { Locale("sv", "SE") }
