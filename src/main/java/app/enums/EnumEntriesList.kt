/*
 * Wraps an enum's constants array as a read-only, serializable list whose element lookups index by
 * ordinal, so contains and indexOf skip scanning.
 */
package app.enums

import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(
    private val values: Array<T>
) : AbstractList<T>(), EnumEntries<T>, Serializable {
    override val size: Int get() = values.size

    override fun get(index: Int): T {
        val len = values.size
        if (index < 0 || index >= len) throw IndexOutOfBoundsException("index: $index, size: $len")
        return values[index]
    }

    override fun contains(element: T): Boolean {
        // An ordinal past the array's end yields null from getOrNull, so the result is false
        // instead of an exception.
        return values.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (values.getOrNull(ordinal) === element) ordinal else -1
    }

    // Each constant occurs only once, so the last index is the first one
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }
}
