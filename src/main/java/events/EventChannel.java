package events;

/**
 * A channel that events are announced on; found in an app instance's component registry.
 */
public interface EventChannel {
}
