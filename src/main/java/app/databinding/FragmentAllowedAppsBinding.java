package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

/**
 * View binding of layout fragment_allowed_apps, in the generated style.
 */
public final class FragmentAllowedAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView customModeIcon;

  @NonNull
  public final FrameLayout customModeList;

  @NonNull
  public final LinearLayout customModePanel;

  @NonNull
  public final TextView customModeTitle;

  @NonNull
  public final ImageView defaultModeIcon;

  @NonNull
  public final TextView disableAll;

  @NonNull
  public final TextView disableAllL1;

  @NonNull
  public final TextView enableAll;

  @NonNull
  public final LinearLayout enableAllL1;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvAppsList;

  @NonNull
  public final TextView sActiveApps;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final TextView tvLoading;

  private FragmentAllowedAppsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ImageView customModeIcon,
      @NonNull FrameLayout customModeList, @NonNull LinearLayout customModePanel,
      @NonNull TextView customModeTitle, @NonNull ImageView defaultModeIcon,
      @NonNull TextView disableAll, @NonNull TextView disableAllL1, @NonNull TextView enableAll,
      @NonNull LinearLayout enableAllL1, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvAppsList, @NonNull TextView sActiveApps, @NonNull EditText searchBar,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.customModeIcon = customModeIcon;
    this.customModeList = customModeList;
    this.customModePanel = customModePanel;
    this.customModeTitle = customModeTitle;
    this.defaultModeIcon = defaultModeIcon;
    this.disableAll = disableAll;
    this.disableAllL1 = disableAllL1;
    this.enableAll = enableAll;
    this.enableAllL1 = enableAllL1;
    this.pbLoading = pbLoading;
    this.rvAppsList = rvAppsList;
    this.sActiveApps = sActiveApps;
    this.searchBar = searchBar;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllowedAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllowedAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_allowed_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllowedAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customModeIcon;
      ImageView customModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (customModeIcon == null) {
        break missingId;
      }

      id = R.id.customModeList;
      FrameLayout customModeList = ViewBindings.findChildViewById(rootView, id);
      if (customModeList == null) {
        break missingId;
      }

      id = R.id.customModePanel;
      LinearLayout customModePanel = ViewBindings.findChildViewById(rootView, id);
      if (customModePanel == null) {
        break missingId;
      }

      id = R.id.customModeTitle;
      TextView customModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (customModeTitle == null) {
        break missingId;
      }

      id = R.id.defaultModeIcon;
      ImageView defaultModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultModeIcon == null) {
        break missingId;
      }

      id = R.id.disableAll;
      TextView disableAll = ViewBindings.findChildViewById(rootView, id);
      if (disableAll == null) {
        break missingId;
      }

      id = R.id.disableAllL1;
      TextView disableAllL1 = ViewBindings.findChildViewById(rootView, id);
      if (disableAllL1 == null) {
        break missingId;
      }

      id = R.id.enableAll;
      TextView enableAll = ViewBindings.findChildViewById(rootView, id);
      if (enableAll == null) {
        break missingId;
      }

      id = R.id.enableAllL1;
      LinearLayout enableAllL1 = ViewBindings.findChildViewById(rootView, id);
      if (enableAllL1 == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvAppsList;
      RecyclerView rvAppsList = ViewBindings.findChildViewById(rootView, id);
      if (rvAppsList == null) {
        break missingId;
      }

      id = R.id.sActiveApps;
      TextView sActiveApps = ViewBindings.findChildViewById(rootView, id);
      if (sActiveApps == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new FragmentAllowedAppsBinding((LinearLayout) rootView, close, container,
          customModeIcon, customModeList, customModePanel, customModeTitle, defaultModeIcon,
          disableAll, disableAllL1, enableAll, enableAllL1, pbLoading, rvAppsList, sActiveApps,
          searchBar, tvLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
