/*
 * Hands the activity and NoOpListener to MobileAds.a when constructed, then loads ads. loadAd
 * sends an interstitial request whose callbacks store nothing. loadNativeAd builds a native
 * loader, registers a listener that renders each delivered ad into the activity's
 * fl_adplaceholder, attaches options and an error listener, and then starts the request. The
 * nativeAd field holds the most recently accepted ad. Listener, options and error-listener setup
 * each catch RemoteException and log it, so one failing step does not stop the later steps.
 */
package app.ads;

import a6.n_2;

import app.text.StringTable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import g5.a4_2;
import g5.b3_2;
import g5.c3_2;
import g5.g0_2;
import g5.j2_2;
import g5.k2_2;
import g5.p_2;
import g5.r3_2;
import g5.r_2;
import g5.t3_2;
import g5.y2_2;

import j6.a80;
import j6.gp;
import j6.oq;
import j6.pr;
import j6.q10;
import j6.r10;
import j6.s70;
import j6.vy;

import java.util.Locale;

import app.vpn.ui.PrefsKeys;

import z4.j_2;
import z4.q_2;

public class NativeAdLoader {
	public NativeAd nativeAd;

	public NativeAdLoader(Activity context) {
		// NoOpListener ignores the status it receives, so nothing here waits on that callback.
		MobileAds.a(context, NoOpListener.INSTANCE);
	}


	/**
	 * Neither callback changes any field; a failure only formats the error into a local string.
	 */
	public void loadAd(Activity activity) {
		z4.e_2.a_2 adRequestBuilder = new z4.e_2.a_2();
		z4.e_2 adRequest = new z4.e_2(adRequestBuilder);
		j5.a_2.b(activity, PrefsKeys.getInterstitialAdUnitId(), adRequest, new j5.b_2() {
			@Override
			public void B(Object ad) {
			}

			@Override
			public void z(j_2 loadAdError) {
				@SuppressLint("DefaultLocale") String error = String.format(
						"domain: %s, code: %d, message: %s",
						loadAdError.c, loadAdError.a, loadAdError.b);
			}


		});

	}

	public void loadNativeAd(Activity activity) {

		SharedPreferences prefs = PrefsKeys.getPrefs();
		// The ad unit id is read under nativeAdUnitKey, with a StringTable default.
		String adUnitId = prefs.getString(PrefsKeys.nativeAdUnitKey, StringTable.get(-62927391065505L));
		// The getString default covers a missing key; this second lookup applies only when the
		// stored value itself is null.
		if (adUnitId == null) {
			adUnitId = StringTable.get(-62931686032801L);
		}
		n_2.i(activity, "context cannot be null");
		// The result is cast to g0_2 so that L2, t1, b2 and c can be called on it below.
		g0_2 adLoader = (g0_2) new g5.j_2(p_2.f.b, activity,
				adUnitId, new vy())
				.d(activity, false);

		try {
			NativeAd.c_2 nativeAdListener = new NativeAd.c_2() {
				@Override
				public void a(NativeAd unifiedNativeAd) {

					// An ad that arrives while the activity is being destroyed, finishing or
					// recreated is passed to a() and never stored or shown, so nativeAd keeps the
					// previous ad.
					if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
						unifiedNativeAd.a();
						return;
					}

					// The old ad goes to a() before it is replaced. The field is set before the
					// placeholder lookup, so the new ad is stored even when the layout has no
					// fl_adplaceholder.
					if (nativeAd != null) {
						nativeAd.a();
					}
					nativeAd = unifiedNativeAd;
					FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
					if (frameLayout == null) {
						return;
					}
					NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
							.inflate(R.layout.ad_unified, frameLayout, false);
					adView.setMediaView(adView.findViewById(R.id.ad_media));
					adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
					adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
					adView.setIconView(adView.findViewById(R.id.ad_app_icon));
					adView.setPriceView(adView.findViewById(R.id.ad_price));
					adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
					adView.setStoreView(adView.findViewById(R.id.ad_store));
					adView.setBodyView(adView.findViewById(R.id.ad_body));

					((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.e());
					adView.getMediaView().setMediaContent(unifiedNativeAd.g());

					// A missing text asset is made INVISIBLE, which keeps its space in the layout;
					// the icon below uses GONE instead and collapses.
					if (unifiedNativeAd.c() == null) {
						adView.getBodyView().setVisibility(View.INVISIBLE);
					} else {
						adView.getBodyView().setVisibility(View.VISIBLE);
						((TextView) adView.getBodyView()).setText(unifiedNativeAd.c());
					}

					if (unifiedNativeAd.d() == null) {
						adView.getCallToActionView().setVisibility(View.INVISIBLE);
					} else {
						adView.getCallToActionView().setVisibility(View.VISIBLE);
						((Button) adView.getCallToActionView()).setText(unifiedNativeAd.d());
					}

					// The icon is read through the q10 field c, and its drawable through c.b.
					if (((q10) unifiedNativeAd).c == null) {
						adView.getIconView().setVisibility(View.GONE);
					} else {
						((ImageView) adView.getIconView()).setImageDrawable(
								((q10) unifiedNativeAd).c.b);
						adView.getIconView().setVisibility(View.VISIBLE);
					}

					if (unifiedNativeAd.h() == null) {
						adView.getPriceView().setVisibility(View.INVISIBLE);
					} else {
						adView.getPriceView().setVisibility(View.VISIBLE);
						((TextView) adView.getPriceView()).setText(unifiedNativeAd.h());
					}

					if (unifiedNativeAd.k() == null) {
						adView.getStoreView().setVisibility(View.INVISIBLE);
					} else {
						adView.getStoreView().setVisibility(View.VISIBLE);
						((TextView) adView.getStoreView()).setText(unifiedNativeAd.k());
					}

					if (unifiedNativeAd.j() == null) {
						adView.getStarRatingView().setVisibility(View.INVISIBLE);
					} else {
						((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.j().floatValue());
						adView.getStarRatingView().setVisibility(View.VISIBLE);
					}

					// Assign native ad object to the native view.
					adView.setNativeAd(unifiedNativeAd);

					// Attach the media content's current video controller, when the ad has media.
					y2_2 mediaContent = (y2_2) unifiedNativeAd.g();
					// When g() returns null, mediaContent is null: the guard skips the controller
					// step and vc becomes null.
					try {
						if (mediaContent != null && mediaContent.a.f() != null) {
							mediaContent.b.b(mediaContent.a.f());
						}
					} catch (RemoteException e) {
						a80.e("Exception occurred while getting video controller", e);
					}
					z4.p_2 vc = mediaContent == null ? null : mediaContent.b;

					// A video listener is registered only when g() is non-null and k() reports
					// true. vc is non-null on that path because mediaContent is the same g()
					// object.
					if (unifiedNativeAd.g() != null) {
						boolean hasVideo = false;
						try {
							hasVideo = ((y2_2) unifiedNativeAd.g()).a.k();
						} catch (RemoteException e) {
							a80.e("", e);
						}
						if (hasVideo) {
							vc.a(new NativeAdVideoListener(NativeAdLoader.this));
						}
					}

					// Make sure the FrameLayout contains no previous NativeAdView.
					frameLayout.removeAllViews();
					// Place the new NativeAdView in the FrameLayout.
					frameLayout.addView(adView);


				}
			};
			adLoader.L2(new r10(nativeAdListener));
		} catch (RemoteException e) {
			a80.h("Failed to add google native ad listener", e);
		}

		q_2.a_2 options = new q_2.a_2();
		q_2 nativeAdOptions = new q_2(options);

		try {
			// The q_2 default options are wrapped in r3_2. A RemoteException is logged and the
			// request still goes ahead.
			adLoader.t1(new pr(4, false, -1, false, 1,

					new r3_2(nativeAdOptions), false, 0, 0, false));
		} catch (RemoteException e) {
			a80.h("Failed to specify native ad options", e);
		}

		// On failure the error is only formatted in the default locale; no view or field changes.
		z4.c_2 adListener = new z4.c_2() {
			@Override
			public void c(j_2 loadAdError) {
				String error = String.format(
						Locale.getDefault(),
						"domain: %s, code: %d, message: %s",
						loadAdError.c,
						loadAdError.a,
						loadAdError.b);
			}
		};


		try {
			adLoader.b2(new t3_2(adListener));
		} catch (RemoteException e) {
			a80.h("Failed to set AdListener.", e);
		}


		z4.d_2 adLoader1;
		try {
			// If building fails, a fallback made from an empty c3_2 builder is used instead, so
			// adLoader1 is always assigned before the load.
			adLoader1 = new z4.d_2(activity, adLoader.c(), a4_2.a);
		} catch (RemoteException e) {
			a80.e("Failed to build AdLoader.", e);
			c3_2 builder = new c3_2();
			adLoader1 = new z4.d_2(activity, new b3_2(builder), a4_2.a);
		}

		j2_2 requestBuilder = new j2_2();
		requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
		k2_2 adRequest = new k2_2(requestBuilder);

		gp.c(adLoader1.b);
		// When both flags are true, the load runs on the s70.b executor and the method returns at
		// once; otherwise it runs on the calling thread below.
		if (((Boolean) oq.c.e()).booleanValue()) {
			if (((Boolean) r_2.d.c.a(gp.B8)).booleanValue()) {
				s70.b.execute(new z4.r_2(adLoader1, adRequest));
				return;
			}
		}
		try {
			// A RemoteException from the direct load is logged and not rethrown.
			adLoader1.c.X3(adLoader1.a.a(adLoader1.b, adRequest));
		} catch (RemoteException e) {
			a80.e("Failed to load ad.", e);
		}

	}


}
