/*
 * Builds a fresh luo-KE Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleLuoKe = { Locale("luo", "KE") }
