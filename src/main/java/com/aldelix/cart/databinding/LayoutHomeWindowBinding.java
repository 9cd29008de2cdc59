/*
 * Holds the two child views of layout_home_window, appIV and homeExpTable, behind a RelativeLayout
 * root. The inflate overloads build the tree and pass it to bind. bind looks up both ids in that
 * order and either constructs the holder or throws, naming the first id it cannot find.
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
import com.aldelix.cart.view.HomeExpTable;

public final class LayoutHomeWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final HomeExpTable homeExpTable;

  private LayoutHomeWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull HomeExpTable homeExpTable) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.homeExpTable = homeExpTable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below does the
    // attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeWindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id keeps the last id tried, so the error path after this block names the view that was
    // missing; appIV is reported first if both are absent.
    missingId: {
      id = R.id.appIV;
      ImageView appIV = ViewBindings.findChildViewById(rootView, id);
      if (appIV == null) {
        break missingId;
      }

      id = R.id.homeExpTable;
      HomeExpTable homeExpTable = ViewBindings.findChildViewById(rootView, id);
      if (homeExpTable == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a tree with any other root type throws
      // ClassCastException.
      return new LayoutHomeWindowBinding((RelativeLayout) rootView, appIV, homeExpTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
