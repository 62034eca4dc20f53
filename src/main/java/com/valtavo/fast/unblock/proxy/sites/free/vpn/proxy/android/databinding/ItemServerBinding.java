/*
 * Binds the four child views of the item_server row layout to typed fields. inflate creates the
 * row and passes it to bind. bind looks up each view by id in a fixed order and builds the binding
 * only when all four are found; otherwise it throws with the first missing id.
 */
package com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavo.fast.unblock.proxy.sites.free.vpn.proxy.android.R;

/**
 * View binding of layout item_server, in the generated style.
 */
public final class ItemServerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final View selectTab;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemServerBinding(@NonNull LinearLayout rootView, @NonNull ImageView flag,
      @NonNull View selectTab, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.flag = flag;
    this.selectTab = selectTab;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent's layout params apply, but does
    // not add the view. The view is added by hand below only when asked.
    View root = inflater.inflate(R.layout.item_server, parent, false);
    if (attachToParent) {
      // A caller that passes true must also give a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the code after the block can report it.
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.selectTab;
      View selectTab = ViewBindings.findChildViewById(rootView, id);
      if (selectTab == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemServerBinding((LinearLayout) rootView, flag, selectTab, subtitle, title);
    }
    // Example: a layout without the subtitle view ends here with id equal to R.id.subtitle, and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
