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

/**
 * kind 0 is a switch preference, 1 an AllowedAppsFragment list refresh, and any other kind a
 * ServersFragment reload.
 */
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
				int defaultFlags = AllowedAppsFragment.defaultFlags;
				target.adapter.refresh();
				return;
			}
			default: {
				ServersFragment target = (ServersFragment) this.target;
				int defaultFlags = ServersFragment.defaultFlags;
				AppLogger.instance.log("Update servers");
				ServersBinding binding = (ServersBinding) target.getBinding();
				// Loading state before the update: progress VISIBLE, list GONE, and refresh
				// INVISIBLE, so the refresh button keeps its space.
				binding.loadingServers.setVisibility(0);
				binding = (ServersBinding) target.getBinding();
				binding.serversList.setVisibility(8);
				binding = (ServersBinding) target.getBinding();
				binding.refresh.setVisibility(4);
				// The update task starts only after the loading state is set, and runs on
				// Dispatchers.IO.
				BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(target.getViewLifecycleOwner()), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
						new ServersFragment.UpdateServersTask(target, null));
				return;
			}
		}
	}
}
