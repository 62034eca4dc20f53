package core;

/**
 * Marks a class that can be handed to a service as a hook; it asks for no method.
 */
public interface ServiceHook {
}
