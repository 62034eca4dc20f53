package app.country

import android.content.Context
import java.util.Locale

object CountryHelper {

    /**
     * The drawable "flag_<code>" of this app, or 0 when it has none for the country.
     */
    fun getFlagRes(context: Context, countryCode: String): Int =
        context.resources.getIdentifier(
            "flag_" + countryCode.lowercase(Locale.ROOT),
            "drawable",
            context.packageName
        )

    /**
     * The country's name in the given language; a null or blank language uses the device's.
     */
    fun getCountryName(language: String?, countryCode: String): String {
        val inLocale = if (language.isNullOrBlank()) Locale.getDefault() else Locale(language)
        return Locale("", countryCode).getDisplayCountry(inLocale)
    }
}
