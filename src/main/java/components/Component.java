package components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How to make an instance of anInterface: its dependencies, its type (0 a single value, 1 one
 * element of the set that setOf collects) and the factory that creates it.
 */
public final class Component<T> {
    public final Class<T> anInterface;
    public final List<Dependency> dependencies;
    public final int type;
    public final ComponentFactory factory;

    private Component(Class<T> anInterface, List<Dependency> dependencies, int type, ComponentFactory factory) {
        this.anInterface = anInterface;
        this.dependencies = dependencies;
        this.type = type;
        this.factory = factory;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface);
    }

    public static final class Builder<T> {
        public int type;
        public ComponentFactory factory;
        private final Class<T> anInterface;
        private final List<Dependency> dependencies = new ArrayList<>();

        Builder(Class<T> anInterface) {
            this.anInterface = anInterface;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        // Later changes to the builder do not reach the component built here.
        public Component<T> build() {
            return new Component<>(anInterface, Collections.unmodifiableList(new ArrayList<>(dependencies)), type, factory);
        }
    }
}
