/*
 * Builds a fresh HashSet of right-to-left language codes per invoke, listing both he/iw and yi/ji.
 */
package locale

val RightToLeftLanguages = {
    hashSetOf(
        "ar",
        "dv",
        "fa",
        "ha",
        "he",
        "iw",
        "ji",
        "ps",
        "sd",
        "ug",
        "ur",
        "yi"
    )
}
