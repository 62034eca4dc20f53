package components;

import java.util.Set;

/**
 * Gives a component factory the components it depends on.
 */
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);

    <T> Set<T> setOf(Class<T> anInterface);
}
