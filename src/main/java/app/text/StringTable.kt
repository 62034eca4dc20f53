package app.text

/**
 * The app's hidden strings, looked up by id. It holds no text: a run gives a string through the
 * system property "stringtable.<id>"; any other id answers with a token made from the id alone,
 * the same token on every call, so a key written and read under one id always meets.
 */
object StringTable {

    fun decode(id: Long): String = System.getProperty("stringtable.$id") ?: "st" + java.lang.Long.toUnsignedString(id, 36)

    operator fun invoke(id: Long): String = decode(id)

    @JvmStatic
    fun get(id: Long): String = decode(id)
}
