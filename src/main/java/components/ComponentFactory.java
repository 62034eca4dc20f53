/*
 * Builds one component instance, taking its dependencies from the given container.
 */
package components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
