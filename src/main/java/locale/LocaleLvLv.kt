/*
 * Builds a fresh lv-LV Locale each time the lambda is invoked.
 */
package locale

import java.util.Locale

val LocaleLvLv = { Locale("lv", "LV") }
