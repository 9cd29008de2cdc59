/*
 * Gives typed access to the layout_bluetooth_list layout: three TextViews, a ListView and the root
 * itself. bind checks closeTV, connectTV, listView and scanTV in that order and throws for the
 * first absent one, while the root needs no lookup. Either inflate overload builds the tree and
 * hands its root to bind, and the private constructor only stores what bind found.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class LayoutBluetoothListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeTV;

  @NonNull
  public final TextView connectTV;

  @NonNull
  public final ListView listView;

  /**
   * The same object as rootView and getRoot(); it is taken from the root rather than looked up, so
   * it can never be the view reported as missing.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView scanTV;

  private LayoutBluetoothListBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeTV,
      @NonNull TextView connectTV, @NonNull ListView listView, @NonNull RelativeLayout mainLayout,
      @NonNull TextView scanTV) {
    this.rootView = rootView;
    this.closeTV = closeTV;
    this.connectTV = connectTV;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.scanTV = scanTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBluetoothListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBluetoothListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; parent, if
    // given, only shapes the layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bluetooth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBluetoothListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.closeTV;
      TextView closeTV = ViewBindings.findChildViewById(rootView, id);
      if (closeTV == null) {
        break missingId;
      }

      id = R.id.connectTV;
      TextView connectTV = ViewBindings.findChildViewById(rootView, id);
      if (connectTV == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as mainLayout, so this step can fail
      // only through the RelativeLayout cast.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.scanTV;
      TextView scanTV = ViewBindings.findChildViewById(rootView, id);
      if (scanTV == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mainLayout, so both fields hold the
      // same object.
      return new LayoutBluetoothListBinding((RelativeLayout) rootView, closeTV, connectTV, listView,
          mainLayout, scanTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
