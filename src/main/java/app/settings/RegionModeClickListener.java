/*
 * Click handler in which kind 0 toggles the target switch once its change listener accepts the new
 * state. Any other kind puts an AllowedAppsFragment into default mode, undoing what
 * RegionClickListener's custom-mode branch shows.
 */
package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import app.intro.AllowedAppsFragment;

public final class RegionModeClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public RegionModeClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0: {
				SwitchPreferenceCompat target = (SwitchPreferenceCompat) this.target;
				// For example, a checked switch is unchecked only if the listener returns true for
				// false.
				if (target.callChangeListener(!target.isChecked())) target.setChecked(!target.isChecked());
				return;
			}
			default: {
				AllowedAppsFragment target = (AllowedAppsFragment) this.target;

				// The default icon is marked selected and the custom icon normal, the reverse of
				// the custom-mode branch.
				target.getBinding().customModeIcon
						.setImageResource(R.drawable.usa_ic_region_normal);
				target.getBinding().defaultModeIcon
						.setImageResource(R.drawable.usa_ic_region_selected);
				// With every app disabled the title shows a fixed zero count. Panel and list use GONE, so
				// they take no layout space.
				target.adapter.deselectAll();
				target.getBinding().customModeTitle
						.setText(target.getString(R.string.custom_mode_count, 0, 0));
				target.getBinding().customModePanel.setVisibility(View.GONE);
				target.getBinding().customModeList.setVisibility(View.GONE);
				return;
			}
		}
	}
}
