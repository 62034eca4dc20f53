package app.util;

public final class EnabledChangeListener implements AppInstance.EnabledListener {
    public final AppInstance component;

    @Override
    public void onEnabledChanged(boolean enabled) {
        AppInstance componentC = component;
        if (!enabled) {
            componentC.taskProvider.get().run();
        }
    }

    public EnabledChangeListener(AppInstance componentC) {
        component = componentC;
    }
}
