/*
 * Builds a fresh bg-BG Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleBgBg = { Locale("bg", "BG") }
