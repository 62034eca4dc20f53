package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

/**
 * View binding of layout intro, in the generated style.
 */
public final class IntroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreeLabel;

  @NonNull
  public final Button continueToApp;

  @Nullable
  public final ProgressBar loading;

  @Nullable
  public final TextView status;

  @NonNull
  public final View termsLayout;

  private IntroBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeLabel,
      @NonNull Button continueToApp, @Nullable ProgressBar loading, @Nullable TextView status,
      @NonNull View termsLayout) {
    this.rootView = rootView;
    this.agreeLabel = agreeLabel;
    this.continueToApp = continueToApp;
    this.loading = loading;
    this.status = status;
    this.termsLayout = termsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agreeLabel;
      TextView agreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (agreeLabel == null) {
        break missingId;
      }

      id = R.id.continueToApp;
      Button continueToApp = ViewBindings.findChildViewById(rootView, id);
      if (continueToApp == null) {
        break missingId;
      }

      ProgressBar loading = ViewBindings.findChildViewById(rootView, R.id.loading);

      TextView status = ViewBindings.findChildViewById(rootView, R.id.status);

      id = R.id.termsLayout;
      View termsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsLayout == null) {
        break missingId;
      }

      return new IntroBinding((LinearLayout) rootView, agreeLabel, continueToApp, loading, status,
          termsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
