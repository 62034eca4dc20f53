// Stands in for the Ionicons typeface object of com.mikepenz:ionicons-typeface (not served on Maven
// Central). Its font res/font/ionicons_font_v2_0_1.ttf is a copy of this machine's DejaVu Sans
// (fonts-dejavu-core), so the icons below are DejaVu Sans glyphs.
package com.mikepenz.iconics.typeface.library.ionicons

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R

object Ionicons : ITypeface {

    override val fontRes: Int
        get() = R.font.ionicons_font_v2_0_1

    override val characters: Map<String, Char> by lazy {
        Icon.values().associate { it.name to it.character }
    }

    override val mappingPrefix: String
        get() = "ion"

    override val fontName: String
        get() = "Ionicons"

    override val version: String
        get() = "2.0.1"

    override val iconCount: Int
        get() = characters.size

    override val icons: List<String>
        get() = characters.keys.toList()

    override val author: String
        get() = "DejaVu fonts team"

    override val url: String
        get() = "https://dejavu-fonts.github.io/"

    override val description: String
        get() = "DejaVu Sans glyphs under Ionicons names"

    override val license: String
        get() = "DejaVu Fonts License"

    override val licenseUrl: String
        get() = "https://dejavu-fonts.github.io/License.html"

    override fun getIcon(key: String): IIcon = Icon.valueOf(key)

    /**
     * Only these nine icons exist here, while the Ionicons library defines hundreds; getIcon,
     * through Enum.valueOf, throws IllegalArgumentException for any other name.
     */
    enum class Icon(override val character: Char) : IIcon {
        ion_checkmark('\u2713'),
        ion_close('\u2715'),
        ion_plus('+'),
        ion_minus('\u2212'),
        ion_arrow_up_c('\u2191'),
        ion_arrow_down_c('\u2193'),
        ion_refresh('\u21bb'),
        ion_star('\u2605'),
        ion_gear_a('\u2699');

        override val typeface: ITypeface by lazy { Ionicons }
    }
}
