/*
 * Converts a JSONObject into an object whose type implementers choose.
 */
package core;

import org.json.JSONObject;

public interface JsonStreamConverter {
    Object jsonToStream(JSONObject json);
}
