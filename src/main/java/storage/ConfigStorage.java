package storage;

import android.content.Context;
import android.content.SharedPreferences;

import events.EventChannel;

/**
 * The settings stored for one app instance: a private preferences file named after its key,
 * with the channel that changes are announced on.
 */
public final class ConfigStorage {
    public final SharedPreferences preferences;
    public final EventChannel channel;

    public ConfigStorage(Context context, String key, EventChannel channel) {
        this.preferences = context.getSharedPreferences("config_storage." + key, Context.MODE_PRIVATE);
        this.channel = channel;
    }
}
