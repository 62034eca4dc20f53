/*
 * Click handler whose kind picks both the action and the type the target is cast to. Kind 0 clicks
 * a SwitchPreferenceCompat, 1 toggles a MainFragment's info card, and any other value makes a
 * NotificationsFragment's host MainActivity call showFragment(null, false). A target of the wrong
 * type for its kind throws ClassCastException on click.
 */
package app.settings;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageButton;

import com.takisoft.preferencex.SwitchPreferenceCompat;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.activities.MainActivity;

import app.base.BaseFragment;
import databinding.FragmentMainBinding;
import app.intro.MainFragment;
import app.intro.NotificationsFragment;

public final class InfoClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public InfoClickListener(Object target, int kind) {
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
			case 1: {
				MainFragment target = (MainFragment) this.target;
				FragmentMainBinding binding = target.getBinding();

				// An open panel is closed, and a hidden one is opened.
				if (binding.infoLayout.infoCard.getVisibility() == View.VISIBLE) {
					binding.infoLayout.infoCard.setVisibility(View.GONE);
					if (binding.info != null) {
						binding.info.setImageResource(R.drawable.ic_baseline_error_24);
						binding.info.setContentDescription(target.getString(R.string.open_info_description));
					}
				} else {
					binding.infoLayout.infoCard.setVisibility(View.VISIBLE);
					AppCompatImageButton closeButton = binding.info;
					if (closeButton != null) {
						closeButton.setImageResource(R.drawable.ic_baseline_close_24);
					}

					ImageButton infoButton = binding.info;
					if (infoButton != null) {
						infoButton.setContentDescription(target.getString(R.string.close_info_description));
					}
				}
				return;
			}
			default: {
				BaseFragment target = (NotificationsFragment) this.target;
				MainActivity activity = (MainActivity) target.hostActivity;

				// Nothing happens when the fragment has no host activity.
				if (activity != null) {
					activity.showFragment(null, false);
				}
				return;
			}
		}
	}
}
