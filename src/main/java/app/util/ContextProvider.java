package app.util;

import android.content.Context;

import inject.ValueSource;

public final class ContextProvider implements ValueSource {
    public final AppInstance component;
    public final Context context;

    @Override
    public Object get() {
        AppInstance componentC = component;
        Context context = this.context;
        // The EventChannel is looked up from the component's registry at call time.
        return new storage.ConfigStorage(context, componentC.getKey(), (events.EventChannel) componentC.components.get(events.EventChannel.class));
    }

    public ContextProvider(AppInstance componentC, Context context) {
        component = componentC;
        this.context = context;
    }
}
