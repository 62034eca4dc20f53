package core;

import java.util.HashMap;

/**
 * A fresh, empty set of named values, as made by AppUtils.createPayload().
 */
public class Payload extends HashMap<String, Object> {
}
