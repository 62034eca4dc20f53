package app.settings;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * A preference that BasePreferenceFragment hands activity results and unhandled clicks to.
 */
public interface PreferenceActivityResultListener {

	void onPreferenceClick(BasePreferenceFragment fragment, Preference preference);

	void onActivityResult(int requestCode, int resultCode, Intent data);
}
