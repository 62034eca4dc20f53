/*
 * Holds the views of one row of an app list: the app's name, its icon, a check image and a linear
 * layout. The constructor only stores references, and getRoot returns the row's ConstraintLayout.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout item_apps_using, in the generated style. AppListAdapter looks the views up
 * itself and builds it through the constructor.
 */
public final class ItemAppsUsingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView checkimage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * All five views are non-null; the constructor stores them without checking.
   */
  public ItemAppsUsingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ImageView checkimage, @NonNull ImageView icon, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.appName = appName;
    this.checkimage = checkimage;
    this.icon = icon;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The row's root, the view a list adapter hands back for that row.
    return rootView;
  }
}
