/*
 * Builds a fresh el-GR Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleElGr = { Locale("el", "GR") }
