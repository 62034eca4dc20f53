package app.util;

import components.ComponentContainer;

import inject.ValueSource;

/**
 * One app instance: its key, its component registry and the task to run once it is disabled
 * (EnabledChangeListener).
 */
public class AppInstance {
    public final String key;
    public final ComponentContainer components;
    public final ValueSource<Runnable> taskProvider;

    public AppInstance(String key, ComponentContainer components, ValueSource<Runnable> taskProvider) {
        this.key = key;
        this.components = components;
        this.taskProvider = taskProvider;
    }

    public String getKey() {
        return key;
    }

    public interface EnabledListener {
        void onEnabledChanged(boolean enabled);
    }
}
