/*
 * Binds the layout_exp_top layout: a RelativeLayout root with five ImageViews and two TextViews.
 * Besides being inflated on its own, it is used as a nested binding: LayoutAvgCurspeedBinding.bind
 * passes its topLayout child to bind here, so the checks below also decide whether that outer
 * binding can be built. bind checks backIV through titleTV in field order, throws for the first
 * one absent, and otherwise passes all seven to the private constructor.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class LayoutExpTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView bluetoothIV;

  @NonNull
  public final ImageView pdfIV;

  @NonNull
  public final ImageView screenshotIV;

  @NonNull
  public final ImageView shareIV;

  @NonNull
  public final TextView summaryTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Private; only bind calls it, after all seven lookups have returned non-null views.
   */
  private LayoutExpTopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIV,
      @NonNull ImageView bluetoothIV, @NonNull ImageView pdfIV, @NonNull ImageView screenshotIV,
      @NonNull ImageView shareIV, @NonNull TextView summaryTV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.backIV = backIV;
    this.bluetoothIV = bluetoothIV;
    this.pdfIV = pdfIV;
    this.screenshotIV = screenshotIV;
    this.shareIV = shareIV;
    this.summaryTV = summaryTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; parent must be non-null
    // whenever attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.layout_exp_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from an outer binding, rootView is the included view rather than the outer root,
   * so lookups search only inside it, and a failure here propagates out of the outer bind carrying
   * this layout's id.
   */
  @NonNull
  public static LayoutExpTopBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.bluetoothIV;
      ImageView bluetoothIV = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIV == null) {
        break missingId;
      }

      id = R.id.pdfIV;
      ImageView pdfIV = ViewBindings.findChildViewById(rootView, id);
      if (pdfIV == null) {
        break missingId;
      }

      id = R.id.screenshotIV;
      ImageView screenshotIV = ViewBindings.findChildViewById(rootView, id);
      if (screenshotIV == null) {
        break missingId;
      }

      id = R.id.shareIV;
      ImageView shareIV = ViewBindings.findChildViewById(rootView, id);
      if (shareIV == null) {
        break missingId;
      }

      id = R.id.summaryTV;
      TextView summaryTV = ViewBindings.findChildViewById(rootView, id);
      if (summaryTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, which also aborts
      // any outer bind that called this one.
      return new LayoutExpTopBinding((RelativeLayout) rootView, backIV, bluetoothIV, pdfIV,
          screenshotIV, shareIV, summaryTV, titleTV);
    }
    // e.g. "com.aldelix.cart:id/pdfIV" when pdfIV is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
