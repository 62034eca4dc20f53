package app.json

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a boolean the API may send as true/false, 1/0 or the strings "true"/"1" (any other
 * string is false); writes it as true/false.
 */
class BooleanAdapter : TypeAdapter<Boolean>() {
    override fun write(out: JsonWriter, value: Boolean?) {
        if (value == null) out.nullValue() else out.value(value)
    }

    override fun read(reader: JsonReader): Boolean? = when (reader.peek()) {
        JsonToken.BOOLEAN -> reader.nextBoolean()
        JsonToken.NUMBER -> reader.nextInt() != 0
        JsonToken.STRING -> reader.nextString().let { it.equals("true", ignoreCase = true) || it == "1" }
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        else -> throw JsonSyntaxException("Expected a boolean but was " + reader.peek())
    }
}
