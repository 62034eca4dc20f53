/*
 * Click handler in which kind 0 toggles the target switch once its change listener accepts the new
 * state, and any other kind calls deselectAll on an AllowedAppsFragment's adapter.
 */
package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.intro.AllowedAppsFragment;

public final class PreferenceClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public PreferenceClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				SwitchPreferenceCompat target = (SwitchPreferenceCompat) this.target;
				if (target.callChangeListener(!target.isChecked())) target.setChecked(!target.isChecked());
				return;
			}
			default: {
				AllowedAppsFragment target = (AllowedAppsFragment) this.target;
				target.adapter.deselectAll();
				return;
			}
		}
	}
}
