/*
 * Gives typed access to the sixteen child views of layout_magnetic_damping behind a RelativeLayout
 * root. These are two Spinners, a MagneticDampingTable, several ImageViews and TextViews, and an
 * included header wrapped as a LayoutExpTopBinding. Inflate produces the tree from
 * R.layout.layout_magnetic_damping and passes its root to bind. bind checks the ids in a fixed
 * order and either builds the holder or throws, naming the first one it cannot find.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.MagneticDampingTable;

/**
 * Instances come only from bind, so each public field refers to a view found under the root and
 * none of them is null.
 */
public final class LayoutMagneticDampingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final ImageView deleteIV;

  /**
   * Stored as found; this class sets no adapter or selection on either Spinner.
   */
  @NonNull
  public final Spinner freqSpinner;

  @NonNull
  public final ImageView getValueIV;

  @NonNull
  public final ImageView sectionIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  @NonNull
  public final MagneticDampingTable tableView;

  @NonNull
  public final Spinner timeSpinner;

  /**
   * A nested binding rather than a View, so the included header's child views are reached through
   * this object's fields.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView vNameTV;

  @NonNull
  public final LinearLayout vParamLayout;

  @NonNull
  public final TextView vValueTV;

  private LayoutMagneticDampingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout chartLayout,
      @NonNull ImageView clearIV, @NonNull ImageView deleteIV, @NonNull Spinner freqSpinner,
      @NonNull ImageView getValueIV, @NonNull ImageView sectionIV, @NonNull ImageView startIV,
      @NonNull ImageView stopIV, @NonNull MagneticDampingTable tableView,
      @NonNull Spinner timeSpinner, @NonNull LayoutExpTopBinding topLayout, @NonNull TextView vNameTV,
      @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.deleteIV = deleteIV;
    this.freqSpinner = freqSpinner;
    this.getValueIV = getValueIV;
    this.sectionIV = sectionIV;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.tableView = tableView;
    this.timeSpinner = timeSpinner;
    this.topLayout = topLayout;
    this.vNameTV = vNameTV;
    this.vParamLayout = vParamLayout;
    this.vValueTV = vValueTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMagneticDampingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMagneticDampingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's own root; the parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_magnetic_damping, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMagneticDampingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id holding the missing id; reaching the return means all
    // sixteen views were found.
    missingId: {
      // Ids are checked in this order, so with both freqSpinner and timeSpinner absent, the error
      // names freqSpinner.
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

      id = R.id.freqSpinner;
      Spinner freqSpinner = ViewBindings.findChildViewById(rootView, id);
      if (freqSpinner == null) {
        break missingId;
      }

      id = R.id.getValueIV;
      ImageView getValueIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueIV == null) {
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
      MagneticDampingTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.timeSpinner;
      Spinner timeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (timeSpinner == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Kept as a plain View because it is only passed to LayoutExpTopBinding.bind and never
      // stored itself.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs before vNameTV, vParamLayout and vValueTV are checked. Any exception
      // from it propagates directly instead of through the missingId path.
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

      // Casting the root requires a RelativeLayout; another root type throws ClassCastException
      // even though every lookup succeeded.
      return new LayoutMagneticDampingBinding((RelativeLayout) rootView, appIV, bottomLayout,
          chartLayout, clearIV, deleteIV, freqSpinner, getValueIV, sectionIV, startIV, stopIV,
          tableView, timeSpinner, binding_topLayout, vNameTV, vParamLayout, vValueTV);
    }
    // The last id tried is the missing one; its full resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
