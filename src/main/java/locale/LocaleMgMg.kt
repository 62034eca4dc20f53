/*
 * Builds a fresh mg-MG Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleMgMg = { Locale("mg", "MG") }
