/*
 * Models a VPN server row with plain getters and setters, plus a few derived values: the flag and
 * location name for display, and a profile name made from country and city. A special entry whose
 * id is AUTO_ID is built by auto(), and the flag and location lookups treat it on its own path.
 * Text fields start as empty strings, matching their @NonNull columns.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.data.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

import java.io.Serializable;

import app.country.CountryHelper;
import app.vpn.ui.PrefsKeys;

/**
 * One VPN server, as the API lists it (the JSON names are the field names) and as the servers
 * table stores it. freeConnectDuration is in seconds; ping is in milliseconds, 0 when not
 * measured and -1 when the ping failed. The auto entry (id -1) stands for "let the API choose".
 */
@Entity(tableName = "servers")
public class Server implements Serializable {
  /**
   * The id that marks the automatic entry; isAuto compares against it.
   */
  public static final int AUTO_ID = -1;

  @PrimaryKey
  private int id;
  @NonNull
  private String countryCode = "";
  private int order;
  private int freeConnectDuration;
  @NonNull
  private String ip = "";
  private int port;
  @NonNull
  private String username = "";
  @NonNull
  private String password = "";
  @NonNull
  private String city = "";
  private int connectedDevices;
  private boolean useFile;
  @NonNull
  private String protocol = "";
  private boolean isFree;
  private long ping;

  /**
   * Every field other than id keeps its default, so the auto entry has an empty country code, ip
   * and credentials, and a ping of 0.
   */
  public static Server auto() {
    final Server server = new Server();
    server.setId(AUTO_ID);
    return server;
  }

  public boolean isAuto() {
    return id == AUTO_ID;
  }

  /**
   * The country's flag, or fallback for the auto entry and for countries without a flag.
   */
  public Drawable getFlagDrawable(Context context, Drawable fallback) {
    // Android never uses 0 as a resource id, so 0 here means no flag. The auto entry gets 0
    // without any lookup, so both cases end with fallback.
    final int res = isAuto() ? 0 : CountryHelper.INSTANCE.getFlagRes(context, countryCode);
    return res == 0 ? fallback : ContextCompat.getDrawable(context, res);
  }

  public String getLocationName(Context context) {
    // Real servers get their name from CountryHelper, which is given PrefsKeys' last country value
    // and this server's country code.
    return isAuto() ? context.getString(R.string.auto)
        : CountryHelper.INSTANCE.getCountryName(PrefsKeys.INSTANCE.getLastCountry(), countryCode);
  }

  public String getProfileName() {
    // Example: country "DE" with city "Berlin" gives "DE Berlin"; with an empty city the result is
    // just "DE".
    return city.isEmpty() ? countryCode : countryCode + " " + city;
  }

  public int getId() { return id; }
  public void setId(int id) { this.id = id; }
  @NonNull public String getCountryCode() { return countryCode; }
  public void setCountryCode(@NonNull String countryCode) { this.countryCode = countryCode; }
  public int getOrder() { return order; }
  public void setOrder(int order) { this.order = order; }
  public int getFreeConnectDuration() { return freeConnectDuration; }
  public void setFreeConnectDuration(int freeConnectDuration) { this.freeConnectDuration = freeConnectDuration; }
  @NonNull public String getIp() { return ip; }
  public void setIp(@NonNull String ip) { this.ip = ip; }
  public int getPort() { return port; }
  public void setPort(int port) { this.port = port; }
  @NonNull public String getUsername() { return username; }
  public void setUsername(@NonNull String username) { this.username = username; }
  @NonNull public String getPassword() { return password; }
  public void setPassword(@NonNull String password) { this.password = password; }
  @NonNull public String getCity() { return city; }
  public void setCity(@NonNull String city) { this.city = city; }
  public int getConnectedDevices() { return connectedDevices; }
  public void setConnectedDevices(int connectedDevices) { this.connectedDevices = connectedDevices; }
  public boolean getUseFile() { return useFile; }
  public void setUseFile(boolean useFile) { this.useFile = useFile; }
  @NonNull public String getProtocol() { return protocol; }
  public void setProtocol(@NonNull String protocol) { this.protocol = protocol; }
  public boolean isFree() { return isFree; }
  public void setFree(boolean isFree) { this.isFree = isFree; }
  public long getPing() { return ping; }
  /**
   * Accepts any long. pingServers stores either the elapsed milliseconds or -1 here.
   */
  public void setPing(long ping) { this.ping = ping; }
}
