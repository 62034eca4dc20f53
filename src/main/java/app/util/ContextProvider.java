/*
 * Each get call builds a new ConfigStorage from the stored context, the component's key and the
 * EventChannel entry taken from the component's registry.
 */
package app.util;

import android.content.Context;

import inject.ValueSource;

public final class ContextProvider implements ValueSource {
    public final AppInstance component;
    public final Context context;

    @Override
    public Object get() {
        return new storage.ConfigStorage(context, component.getKey(), component.components.get(events.EventChannel.class));
    }

    public ContextProvider(AppInstance component, Context context) {
        this.component = component;
        this.context = context;
    }
}
