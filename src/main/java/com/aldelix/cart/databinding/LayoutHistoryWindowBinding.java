/*
 * Binds the layout_history_window layout, an ImageView and a ListView under a RelativeLayout root.
 * bind looks up appIV and then historyListView, throwing for the first one absent; each inflate
 * overload builds the tree and ends in bind.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class LayoutHistoryWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final ListView historyListView;

  /**
   * Private, so both child fields are non-null once bind's checks have passed.
   */
  private LayoutHistoryWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull ListView historyListView) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.historyListView = historyListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back for bind; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_history_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.appIV;
      ImageView appIV = ViewBindings.findChildViewById(rootView, id);
      if (appIV == null) {
        break missingId;
      }

      id = R.id.historyListView;
      // The generic lookup casts to ListView at this assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      ListView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      // Both lookups succeeded; only the RelativeLayout cast of the root can still fail.
      return new LayoutHistoryWindowBinding((RelativeLayout) rootView, appIV, historyListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
