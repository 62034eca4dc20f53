/*
 * Click handler whose kind picks both the action and the target's type. Kind 0 clicks a switch, 1
 * calls selectAll on an AllowedAppsFragment's adapter, and any other value starts a server refresh
 * for a ServersFragment.
 */
package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.databinding.ServersBinding;
import app.intro.AllowedAppsFragment;
import app.intro.ServersFragment;
import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.LifecycleOwnerKt;
import logging.AppLogger;
import kotlinx.coroutines.Dispatchers;

public final class ServersClickListener implements View.OnClickListener {

	public final int kind;

	public final Object target;

	public ServersClickListener(Object target, int kind) {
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
				AllowedAppsFragment target = (AllowedAppsFragment) this.target;
				target.adapter.selectAll();
				return;
			}
			default: {
				ServersFragment target = (ServersFragment) this.target;
				// The update task runs in the lifecycle scope of the fragment's view, so
				// destroying that view cancels it.
				AppLogger.instance.log("Update servers");
				ServersBinding binding = target.getBinding();
				// The loading indicator is shown and the list removed from layout, while the
				// refresh button is hidden but keeps its space.
				binding.loadingServers.setVisibility(View.VISIBLE);
				binding.serversList.setVisibility(View.GONE);
				binding.refresh.setVisibility(View.INVISIBLE);
				// The update task starts only after the loading state is set, and runs on
				// Dispatchers.IO.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target.getViewLifecycleOwner()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
						new ServersFragment.UpdateServersTask(target, null));
				return;
			}
		}
	}
}
