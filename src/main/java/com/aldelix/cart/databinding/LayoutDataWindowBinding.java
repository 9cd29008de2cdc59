/*
 * Binds the layout_data_window layout, whose RelativeLayout root holds a GridView, two ImageViews
 * named leftIV and rightIV, a page TextView, three more TextViews and another ImageView inside a
 * layout. bind looks up all nine required children in field order, stops at the first missing one
 * with a NullPointerException that names it, and otherwise hands them all to the private
 * constructor. The two inflate overloads differ only in whether a parent container is supplied,
 * and both end in bind. All fields are final and are set once.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class LayoutDataWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cancelImageTV;

  @NonNull
  public final TextView deleteImageTV;

  @NonNull
  public final TextView editImageTV;

  /**
   * The only GridView here; bind's generic lookup casts to it at the assignment, so a different
   * view class under this id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final GridView gridView;

  @NonNull
  public final ImageView leftIV;

  @NonNull
  public final TextView pageTV;

  @NonNull
  public final ImageView rightIV;

  /**
   * Private, so bind's nine null checks are what keep every child field non-null; it copies
   * references and does no work of its own.
   */
  private LayoutDataWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cancelImageTV,
      @NonNull TextView deleteImageTV, @NonNull TextView editImageTV, @NonNull GridView gridView,
      @NonNull ImageView leftIV, @NonNull TextView pageTV, @NonNull ImageView rightIV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.cancelImageTV = cancelImageTV;
    this.deleteImageTV = deleteImageTV;
    this.editImageTV = editImageTV;
    this.gridView = gridView;
    this.leftIV = leftIV;
    this.pageTV = pageTV;
    this.rightIV = rightIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDataWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDataWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent; bind needs
    // that root to search below it, and the optional addView afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_data_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If both gridView and pageTV are absent, gridView is reported because it is checked earlier;
   * views already found before a failure are simply dropped when the exception is thrown.
   */
  @NonNull
  public static LayoutDataWindowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.appIV;
      ImageView appIV = ViewBindings.findChildViewById(rootView, id);
      if (appIV == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelImageTV;
      TextView cancelImageTV = ViewBindings.findChildViewById(rootView, id);
      if (cancelImageTV == null) {
        break missingId;
      }

      id = R.id.deleteImageTV;
      TextView deleteImageTV = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageTV == null) {
        break missingId;
      }

      id = R.id.editImageTV;
      TextView editImageTV = ViewBindings.findChildViewById(rootView, id);
      if (editImageTV == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.leftIV;
      ImageView leftIV = ViewBindings.findChildViewById(rootView, id);
      if (leftIV == null) {
        break missingId;
      }

      id = R.id.pageTV;
      TextView pageTV = ViewBindings.findChildViewById(rootView, id);
      if (pageTV == null) {
        break missingId;
      }

      id = R.id.rightIV;
      ImageView rightIV = ViewBindings.findChildViewById(rootView, id);
      if (rightIV == null) {
        break missingId;
      }

      // All nine lookups succeeded; the cast of rootView to RelativeLayout is the only step left
      // that can fail.
      return new LayoutDataWindowBinding((RelativeLayout) rootView, appIV, bottomLayout,
          cancelImageTV, deleteImageTV, editImageTV, gridView, leftIV, pageTV, rightIV);
    }
    // The error names the full resource, e.g. "com.aldelix.cart:id/gridView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
