/*
 * Gathers the locale factory lambdas into one object, wrapping each in a Kotlin Lazy so a Locale
 * is built only on the first read of its value and then reused. Callers thus share one instance
 * per locale rather than getting a new one on every invoke of the factory. Every field is a Lazy,
 * not a Locale, so callers must read .value to get the object. The right-to-left code set is held
 * the same way, as one shared HashSet built on first access.
 */
package locale

object SupportedLocales {
    /**
     * The default lazy mode is synchronized, so concurrent first reads of value run the factory
     * once and all see the same Locale.
     */
    val localeAfZa = lazy { LocaleAfZa.invoke() }
    val localeSqAl = lazy{LocaleSqAl.invoke()}
    val localeArSa = lazy{LocaleArSa.invoke()}
    val localeHyAm = lazy{LocaleHyAm.invoke()}
    val localeBeBy = lazy{LocaleBeBy.invoke()}
    val localeBgBg = lazy { LocaleBgBg.invoke() }
    val localeDaDk =lazy{LocaleDaDk.invoke()}
    val localeNlNl = lazy { LocaleNlNl.invoke() }
    val localeEnUs = lazy { LocaleEnUs.invoke() }
    val localeEtEe = lazy { LocaleEtEe.invoke() }
    val localeFilPh = lazy { LocaleFilPh.invoke() }
    val localeFiFi = lazy { LocaleFiFi.invoke() }
    val localeFrFr = lazy { LocaleFrFr.invoke() }
    val localeKaGe = lazy { LocaleKaGe.invoke() }
    val localeDeDe = lazy { LocaleDeDe.invoke() }
    val localeElGr = lazy { LocaleElGr.invoke() }
    val localeHawUs = lazy { LocaleHawUs.invoke() }
    val localeHeIl = lazy { LocaleHeIl.invoke() }
    val localeHiIn = lazy { LocaleHiIn.invoke() }
    val localeHuHu = lazy { LocaleHuHu.invoke() }
    val localeIsIs = lazy { LocaleIsIs.invoke() }
    val localeIdId = lazy { LocaleIdId.invoke() }
    val localeGaIe = lazy { LocaleGaIe.invoke() }
    val localeItIt = lazy { LocaleItIt.invoke() }
    val localeJaJp = lazy { LocaleJaJp.invoke() }
    val localeKoKr = lazy { LocaleKoKr.invoke() }
    val localeLvLv = lazy { LocaleLvLv.invoke() }
    val localeLtLt = lazy{LocaleLtLt.invoke()}
    val localeLuoKe = lazy{LocaleLuoKe.invoke()}
    val localeMkMk = lazy{LocaleMkMk.invoke()}
    val localeMgMg = lazy{LocaleMgMg.invoke()}
    val localeMsMy = lazy{LocaleMsMy.invoke()}
    val localeNeNp = lazy{LocaleNeNp.invoke()}
    val localeNbNo = lazy{LocaleNbNo.invoke()}
    val localeNnNo = lazy{LocaleNnNo.invoke()}
    val localeFaIr = lazy{LocaleFaIr.invoke()}
    val localePlPl = lazy{LocalePlPl.invoke()}
    val localePtPt = lazy{LocalePtPt.invoke()}
    val localeRoRo = lazy{LocaleRoRo.invoke()}
    val localeRuRu = lazy{LocaleRuRu.invoke()}
    val localeSkSk = lazy{LocaleSkSk.invoke()}
    val localeSlSi = lazy{LocaleSlSi.invoke()}
    val localeEsEs = lazy{LocaleEsEs.invoke()}
    val localeSvSe = lazy{LocaleSvSe.invoke()}
    val localeThTh = lazy{LocaleThTh.invoke()}
    val localeTrTr = lazy{LocaleTrTr.invoke()}
    val localeUkUa = lazy{LocaleUkUa.invoke()}
    val localeUrIn = lazy{LocaleUrIn.invoke()}
    val localeViVn = lazy{LocaleViVn.invoke()}
    /**
     * Calling isInitialized() on any of these fields tells whether its Locale was built yet
     * without forcing construction.
     */
    val localeZuZa = lazy{LocaleZuZa.invoke()}
    // language codes written right to left
    val localeRtlLanguagesSet = lazy { RightToLeftLanguages.invoke() }
}
