package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models;

/**
 * The ad unit ids the API hands out (ApiService.getAdIds): banner, interstitial and native.
 */
public class AdIds {
  public String banner;
  public String interstitial;
  public String nativeAd;
}
