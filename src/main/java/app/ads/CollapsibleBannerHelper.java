/*
 * Creates a banner ad view, sizes it to the current window width in density-independent pixels,
 * asks for it as a collapsible banner anchored to the bottom through AdMob network extras, then
 * adds it to the given container and starts the request. The static adView always refers to the
 * view made by the latest call, because each call replaces it.
 */
package app.ads;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;

import app.vpn.ui.PrefsKeys;
import z4.f_2;
import z4.g_2;

public class CollapsibleBannerHelper {
	public static g_2 adView;

	public static void showCollapsibleBanner(Activity activity,
	                                         FrameLayout adContainerView) {
		adView = new g_2(activity);
		adView.setAdUnitId(PrefsKeys.getBannerAdUnitId());

		// Get Ad Size Adaptively
		int adWidth;
		// From API 30 the width comes from the current window bounds, which can be narrower than
		// the display in multi-window mode; older versions, or a null metrics object, fall back to
		// the display's widthPixels.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			final WindowMetrics metrics =
					activity.getWindowManager().getCurrentWindowMetrics();
			if (metrics == null) {
				adWidth = activity.getResources().getDisplayMetrics().widthPixels;
			} else {
				adWidth = metrics.getBounds().width();
			}
		} else {
			adWidth = activity.getResources().getDisplayMetrics().widthPixels;
		}

		// Converts pixels to dp: 1080 px at density 2.625 gives 411.4, which the int cast
		// truncates to 411.
		adWidth = (int) (adWidth / activity.getResources().getDisplayMetrics().density);
		f_2 adSize = f_2.a(activity, adWidth);
		adView.setAdSize(adSize);

		// Request a collapsible banner anchored to the bottom.
		Bundle extras = new Bundle();
		extras.putString("collapsible", "bottom");
		final z4.e_2.a_2 builder = new z4.e_2.a_2();
		builder.a(AdMobAdapter.class, extras);
		z4.e_2 adRequest = new z4.e_2(builder);

		// The view is attached to the container before its request starts.
		adContainerView.addView(adView);
		adView.b(adRequest);
	}
}
