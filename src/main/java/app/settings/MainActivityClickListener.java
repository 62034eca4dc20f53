/*
 * Click handler in which kind 0 clicks the target SwitchPreferenceCompat and any other kind, with
 * an AllowedAppsFragment target, calls showFragment(null, false) on its host MainActivity. A
 * target that does not match its kind fails the cast on click.
 */
package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;

import app.base.BaseFragment;
import app.intro.AllowedAppsFragment;

public final class MainActivityClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public MainActivityClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				SwitchPreferenceCompat target = (SwitchPreferenceCompat) this.target;
				target.performClick();
				return;
			}
			default: {
				BaseFragment target = (AllowedAppsFragment) this.target;
				MainActivity activity = (MainActivity) target.hostActivity;

				// Skipped when hostActivity is null.
				if (activity != null) {
					activity.showFragment(null, false);
				}
				return;
			}
		}
	}
}
