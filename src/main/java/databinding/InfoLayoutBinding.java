/*
 * Holds the views of the info card shown on the main screen. StateUpdateRunnable writes the
 * connected-device count and the new IP into it, and getRoot returns the card.
 */
package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout info_layout, in the generated style. MainFragment.createBinding builds
 * it from the included layout; infoCard is the card root itself.
 */
public final class InfoLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled on connect from the info_connected_devices string and the server's connectedDevices
   * value.
   */
  @NonNull
  public final TextView connectedDevices;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final TextView dataDown;

  @NonNull
  public final TextView dataUp;

  /**
   * Filled on connect with the server's ip through the info_new_ip string.
   */
  @NonNull
  public final TextView newIp;

  @NonNull
  public final TextView originalIp;

  /**
   * Only stores the references; it checks none of them for null.
   */
  public InfoLayoutBinding(@NonNull CardView rootView, @NonNull TextView connectedDevices,
      @NonNull CardView infoCard, @NonNull TextView dataDown, @NonNull TextView dataUp,
      @NonNull TextView newIp, @NonNull TextView originalIp) {
    this.rootView = rootView;
    this.connectedDevices = connectedDevices;
    this.infoCard = infoCard;
    this.dataDown = dataDown;
    this.dataUp = dataUp;
    this.newIp = newIp;
    this.originalIp = originalIp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
