/*
 * Binds one Bluetooth list row: a RelativeLayout root holding a MarqueeTextView, paramNameTV, and
 * an ImageView, stateIV. inflate builds the row from R.layout.bluetooth_listview_item and calls
 * bind. bind requires both children and throws a NullPointerException naming the first one absent,
 * checking paramNameTV before stateIV.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.MarqueeTextView;

public final class BluetoothListviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView: bind takes it by casting the root rather than by id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final MarqueeTextView paramNameTV;

  @NonNull
  public final ImageView stateIV;

  private BluetoothListviewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout, @NonNull MarqueeTextView paramNameTV,
      @NonNull ImageView stateIV) {
    this.rootView = rootView;
    this.layout = layout;
    this.paramNameTV = paramNameTV;
    this.stateIV = stateIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This form passes no parent, so the row root gets no layout params from a list. The
    // three-argument form with the list as parent supplies them without attaching the row.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothListviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bluetooth_listview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothListviewItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before either child is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.paramNameTV;
      MarqueeTextView paramNameTV = ViewBindings.findChildViewById(rootView, id);
      if (paramNameTV == null) {
        break missingId;
      }

      id = R.id.stateIV;
      ImageView stateIV = ViewBindings.findChildViewById(rootView, id);
      if (stateIV == null) {
        break missingId;
      }

      return new BluetoothListviewItemBinding((RelativeLayout) rootView, layout, paramNameTV,
          stateIV);
    }
    // The message carries the full resource name, for example com.aldelix.cart:id/stateIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
