package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models;

/**
 * The API's settings for the address a request comes from (ApiService.getRequestIp).
 */
public class Setting {
  private boolean connectAllowed;

  /** Whether a client at this address may connect; ServerRefresher stores it. */
  public boolean isConnectAllowed() { return connectAllowed; }
}
