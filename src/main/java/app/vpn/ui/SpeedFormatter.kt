/*
 * Formats a speed as a localized string, in bits with base 1000 after multiplying by 8, or in
 * bytes with base 1024, picking the unit from the value's size.
 */
package app.vpn.ui

import android.content.res.Resources
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R
import kotlin.math.ln
import kotlin.math.pow

object SpeedFormatter {
  fun format(speed: Long, isBit: Boolean, resources: Resources): String {
    val s = speed.toDouble()
    val unit = if (isBit) 1000 else 1024
    val data: Double = if (isBit) (8 * s) else s
    // exp is the whole part of log base unit of data, capped at 3; e.g. 1500 bytes with isBit
    // gives 12000 bits, exp 1, so 12.0 goes into the kbit string.
    var exp: Int = (ln(data) / ln(unit.toDouble())).toInt().coerceAtMost(3)
    // Zero speed gives ln(0), which is negative infinity, and toInt turns that into Int.MIN_VALUE;
    // this line maps it, and any value under one unit, to exp 0.
    exp = if (exp <= 0) 0 else exp
    val bytesUnit = (data / unit.toDouble().pow(exp.toDouble())).toFloat()
    return if (isBit)
      when (exp) {
        1 -> resources.getString(R.string.kbits_per_second, bytesUnit)
        2 -> resources.getString(R.string.mbits_per_second, bytesUnit)
        3 -> resources.getString(R.string.gbits_per_second, bytesUnit)
        else -> resources.getString(R.string.bits_per_second, bytesUnit)
      } else
      when (exp) {
        1 -> resources.getString(R.string.volume_kbyte, bytesUnit)
        2 -> resources.getString(R.string.volume_mbyte, bytesUnit)
        3 -> resources.getString(R.string.volume_gbyte, bytesUnit)
        else -> resources.getString(R.string.volume_byte, bytesUnit)
      }
  }
}
