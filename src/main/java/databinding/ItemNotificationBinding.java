package databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout item_notification, in the generated style. NotificationAdapter looks the
 * views up itself and builds it through the constructor.
 */
public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final AppCompatImageButton delete;

  @NonNull
  public final TextView received;

  @NonNull
  public final TextView title;

  public ItemNotificationBinding(@NonNull CardView rootView, @NonNull TextView body,
      @NonNull AppCompatImageButton delete, @NonNull TextView received, @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.delete = delete;
    this.received = received;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
