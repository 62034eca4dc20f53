/*
 * Supplies a new payload, which callers receive typed only as Object.
 */
package core;

public interface PayloadFactory {
    Object createPayload();
}
