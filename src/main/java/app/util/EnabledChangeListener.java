/*
 * The listener runs the component's task each time the enabled flag turns false and does nothing
 * when it turns true.
 */
package app.util;

public final class EnabledChangeListener implements AppInstance.EnabledListener {
    public final AppInstance component;

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (!enabled) {
            component.taskProvider.get().run();
        }
    }

    public EnabledChangeListener(AppInstance component) {
        this.component = component;
    }
}
