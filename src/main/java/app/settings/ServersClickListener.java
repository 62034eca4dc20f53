package app.settings;

import android.view.View;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import app.databinding.ServersBinding;
import app.intro.AllowedAppsFragment;
import app.intro.ServersFragment;
import coroutines.CoroutineBuilders;
import lifecycle.LifecycleScopes;
import logging.AppLogger;
import runtime.DispatcherProvider;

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
				SwitchPreferenceCompat.V(target, v);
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
				// DispatcherProvider.background.
				CoroutineBuilders.launch(LifecycleScopes.scopeOf(target.I()), DispatcherProvider.background, null,
						new ServersFragment.UpdateServersTask(target, null), 2, null);
				return;
			}
		}
	}
}
