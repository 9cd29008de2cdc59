/*
 * Holds typed references to the views with known ids in the layout_momentum layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and passes
 * its root to bind; callers may also call bind on a root they inflated themselves. bind looks up
 * each required id in a fixed order, wraps the included top section in LayoutExpTopBinding, and
 * passes every result to the private constructor. The first id that cannot be found ends binding
 * with a NullPointerException that names that id, so every field of a returned instance is
 * non-null.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.MomentumTable;

/**
 * Instances come only from bind, because the constructor is private, and ViewBinding asks only for
 * getRoot.
 */
public final class LayoutMomentumBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so the layout's root element must be that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final TextView cartTV;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final RelativeLayout etLayout;

  @NonNull
  public final LinearLayout fParamLayout;

  @NonNull
  public final TextView fValueTV;

  @NonNull
  public final TextView freqNameTV;

  @NonNull
  public final TextView freqTV;

  @NonNull
  public final ImageView getValueIV;

  @NonNull
  public final EditText qualityET;

  @NonNull
  public final ImageView sectionIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  /**
   * The field has the custom MomentumTable type, so the element with R.id.tableView must be that
   * class or a subclass; otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MomentumTable tableView;

  /**
   * This field holds a nested binding, not a plain view: bind wraps the view found under
   * R.id.topLayout with LayoutExpTopBinding.bind, and callers reach that section's children
   * through it.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView vNameTV;

  @NonNull
  public final LinearLayout vParamLayout;

  @NonNull
  public final TextView vValueTV;

  @NonNull
  public final ImageView zeroIV;

  /**
   * The constructor only stores references that bind has already checked for null; it does no
   * lookup or check of its own.
   */
  private LayoutMomentumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull TextView cartTV,
      @NonNull LinearLayout chartLayout, @NonNull ImageView clearIV, @NonNull ImageView deleteIV,
      @NonNull RelativeLayout etLayout, @NonNull LinearLayout fParamLayout,
      @NonNull TextView fValueTV, @NonNull TextView freqNameTV, @NonNull TextView freqTV,
      @NonNull ImageView getValueIV, @NonNull EditText qualityET, @NonNull ImageView sectionIV,
      @NonNull ImageView startIV, @NonNull ImageView stopIV, @NonNull MomentumTable tableView,
      @NonNull LayoutExpTopBinding topLayout, @NonNull TextView vNameTV,
      @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV, @NonNull ImageView zeroIV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.cartTV = cartTV;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.deleteIV = deleteIV;
    this.etLayout = etLayout;
    this.fParamLayout = fParamLayout;
    this.fValueTV = fValueTV;
    this.freqNameTV = freqNameTV;
    this.freqTV = freqTV;
    this.getValueIV = getValueIV;
    this.qualityET = qualityET;
    this.sectionIV = sectionIV;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.tableView = tableView;
    this.topLayout = topLayout;
    this.vNameTV = vNameTV;
    this.vParamLayout = vParamLayout;
    this.vValueTV = vValueTV;
    this.zeroIV = zeroIV;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, and the object returned is the same
   * one bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static LayoutMomentumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutMomentumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while leaving the view detached, so attachment happens only through the explicit
    // addView below.
    View root = inflater.inflate(R.layout.layout_momentum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMomentumBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so when a null result breaks out of the block, id
      // still holds the view that was not found.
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

      id = R.id.cartTV;
      TextView cartTV = ViewBindings.findChildViewById(rootView, id);
      if (cartTV == null) {
        break missingId;
      }

      id = R.id.chartLayout;
      LinearLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.clearIV;
      ImageView clearIV = ViewBindings.findChildViewById(rootView, id);
      if (clearIV == null) {
        break missingId;
      }

      id = R.id.deleteIV;
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.etLayout;
      RelativeLayout etLayout = ViewBindings.findChildViewById(rootView, id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.fParamLayout;
      LinearLayout fParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (fParamLayout == null) {
        break missingId;
      }

      id = R.id.fValueTV;
      TextView fValueTV = ViewBindings.findChildViewById(rootView, id);
      if (fValueTV == null) {
        break missingId;
      }

      id = R.id.freqNameTV;
      TextView freqNameTV = ViewBindings.findChildViewById(rootView, id);
      if (freqNameTV == null) {
        break missingId;
      }

      id = R.id.freqTV;
      TextView freqTV = ViewBindings.findChildViewById(rootView, id);
      if (freqTV == null) {
        break missingId;
      }

      id = R.id.getValueIV;
      ImageView getValueIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueIV == null) {
        break missingId;
      }

      id = R.id.qualityET;
      EditText qualityET = ViewBindings.findChildViewById(rootView, id);
      if (qualityET == null) {
        break missingId;
      }

      id = R.id.sectionIV;
      ImageView sectionIV = ViewBindings.findChildViewById(rootView, id);
      if (sectionIV == null) {
        break missingId;
      }

      id = R.id.startIV;
      ImageView startIV = ViewBindings.findChildViewById(rootView, id);
      if (startIV == null) {
        break missingId;
      }

      id = R.id.stopIV;
      ImageView stopIV = ViewBindings.findChildViewById(rootView, id);
      if (stopIV == null) {
        break missingId;
      }

      id = R.id.tableView;
      MomentumTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // This view is looked up as a plain View because only LayoutExpTopBinding knows the
      // structure of the included layout.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      id = R.id.vNameTV;
      TextView vNameTV = ViewBindings.findChildViewById(rootView, id);
      if (vNameTV == null) {
        break missingId;
      }

      id = R.id.vParamLayout;
      LinearLayout vParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (vParamLayout == null) {
        break missingId;
      }

      id = R.id.vValueTV;
      TextView vValueTV = ViewBindings.findChildViewById(rootView, id);
      if (vValueTV == null) {
        break missingId;
      }

      id = R.id.zeroIV;
      ImageView zeroIV = ViewBindings.findChildViewById(rootView, id);
      if (zeroIV == null) {
        break missingId;
      }

      // This line is reached only when all 22 lookups succeed; the cast throws a
      // ClassCastException if rootView is not a RelativeLayout.
      return new LayoutMomentumBinding((RelativeLayout) rootView, appIV, bottomLayout, cartTV,
          chartLayout, clearIV, deleteIV, etLayout, fParamLayout, fValueTV, freqNameTV, freqTV,
          getValueIV, qualityET, sectionIV, startIV, stopIV, tableView, binding_topLayout, vNameTV,
          vParamLayout, vValueTV, zeroIV);
    }
    // getResourceName turns the int id into a readable "package:id/name" string. For example, if a
    // layout has every id except zeroIV, the 21 earlier lookups pass and the message ends in
    // ":id/zeroIV".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
