/*
 * Click handler in which kind 0 clicks the target switch, and any other kind puts an
 * AllowedAppsFragment into custom mode: the custom icon is marked selected, the default icon
 * normal, and the panel is shown.
 */
package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import app.intro.AllowedAppsFragment;

public final class RegionClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public RegionClickListener(Object target, int kind) {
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
				AllowedAppsFragment target = (AllowedAppsFragment) this.target;

				// The reverse of RegionModeClickListener's default branch, which marks default
				// mode and hides this same panel and list.
				target.getBinding().customModeIcon
						.setImageResource(R.drawable.usa_ic_region_selected);
				target.getBinding().defaultModeIcon
						.setImageResource(R.drawable.usa_ic_region_normal);
				target.getBinding().customModePanel.setVisibility(View.VISIBLE);
				// Every app is enabled while the list is still hidden; the list is shown only
				// afterwards.
				target.adapter.selectAll();
				target.getBinding().customModeList.setVisibility(View.VISIBLE);
				return;
			}
		}
	}
}
