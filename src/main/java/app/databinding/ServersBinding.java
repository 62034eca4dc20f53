package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding of layout servers, in the generated style.
 */
public final class ServersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final TextView city;

  @NonNull
  public final ImageView close;

  @Nullable
  public final ImageView flag;

  @NonNull
  public final ProgressBar loadingServers;

  @Nullable
  public final TextView location;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final RecyclerView serversList;

  private ServersBinding(@NonNull LinearLayout rootView, @Nullable TextView city,
      @NonNull ImageView close, @Nullable ImageView flag, @NonNull ProgressBar loadingServers,
      @Nullable TextView location, @NonNull ImageView refresh, @NonNull RecyclerView serversList) {
    this.rootView = rootView;
    this.city = city;
    this.close = close;
    this.flag = flag;
    this.loadingServers = loadingServers;
    this.location = location;
    this.refresh = refresh;
    this.serversList = serversList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.servers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView city = ViewBindings.findChildViewById(rootView, R.id.city);

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      ImageView flag = ViewBindings.findChildViewById(rootView, R.id.flag);

      id = R.id.loadingServers;
      ProgressBar loadingServers = ViewBindings.findChildViewById(rootView, id);
      if (loadingServers == null) {
        break missingId;
      }

      TextView location = ViewBindings.findChildViewById(rootView, R.id.location);

      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.serversList;
      RecyclerView serversList = ViewBindings.findChildViewById(rootView, id);
      if (serversList == null) {
        break missingId;
      }

      return new ServersBinding((LinearLayout) rootView, city, close, flag, loadingServers,
          location, refresh, serversList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
