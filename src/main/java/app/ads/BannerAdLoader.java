package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import app.vpn.ui.PrefsKeys;
import z4.f_2;
import z4.g_2;
import z4.i_2;

public class BannerAdLoader implements Runnable {
	public final NativeAdLoader owner;
	public final Activity activity;
	public final FrameLayout layout;

	public BannerAdLoader(NativeAdLoader owner, Activity activity, FrameLayout layout) {
		this.owner = owner;
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void run() {
		// A new ad view is built on every run.
		i_2 adView = new g_2(activity);
		adView.setAdUnitId(PrefsKeys.getBannerAdUnitId());
		// Clearing first, with the earlier ad views destroyed, means repeated runs leave a single
		// ad view.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof i_2) ((i_2) layout.getChildAt(i)).destroy();
		}
		layout.removeAllViews();
		layout.addView(adView);

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;

		// Use the container width, or the screen width while the container is not laid out yet.
		float width = layout.getWidth();
		if (width == 0.0f) {
			width = outMetrics.widthPixels;
		}
		// Width goes in as dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
		adView.setAdSize(f_2.a(activity, (int) (width / density)));

		z4.e_2.a_2 builder = new z4.e_2.a_2();
		adView.b(new z4.e_2(builder));
	}
}
