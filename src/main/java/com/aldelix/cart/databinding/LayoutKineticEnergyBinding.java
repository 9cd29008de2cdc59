/*
 * Binds the layout_kinetic_energy tree to twenty-three typed fields: ImageViews, value TextViews,
 * the qualityET input, a KineticEnergyTable, and an included header. Either inflate overload
 * builds the tree from R.layout.layout_kinetic_energy and passes the root to bind. bind walks the
 * ids in a fixed order and wraps the topLayout child in its own LayoutExpTopBinding. It either
 * constructs the holder or throws, naming the first id it could not find. Callers use the returned
 * object's fields and getRoot; nothing here changes after construction.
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
import com.aldelix.cart.view.KineticEnergyTable;

/**
 * Instances exist only through bind, so every public field refers to a view that was found under
 * the root passed in.
 */
public final class LayoutKineticEnergyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView calIV;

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
  public final ImageView getValueIV;

  /**
   * The one EditText among the fields; this class only stores it and reads nothing from it.
   */
  @NonNull
  public final EditText qualityET;

  @NonNull
  public final ImageView sectionIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  @NonNull
  public final KineticEnergyTable tableView;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a View; the included
   * header's own child views are reached through its fields.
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
  public final LinearLayout xParamLayout;

  @NonNull
  public final TextView xValueTV;

  @NonNull
  public final ImageView zeroIV;

  private LayoutKineticEnergyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView calIV, @NonNull TextView cartTV,
      @NonNull LinearLayout chartLayout, @NonNull ImageView clearIV, @NonNull ImageView deleteIV,
      @NonNull RelativeLayout etLayout, @NonNull LinearLayout fParamLayout,
      @NonNull TextView fValueTV, @NonNull ImageView getValueIV, @NonNull EditText qualityET,
      @NonNull ImageView sectionIV, @NonNull ImageView startIV, @NonNull ImageView stopIV,
      @NonNull KineticEnergyTable tableView, @NonNull LayoutExpTopBinding topLayout,
      @NonNull TextView vNameTV, @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV,
      @NonNull LinearLayout xParamLayout, @NonNull TextView xValueTV, @NonNull ImageView zeroIV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.calIV = calIV;
    this.cartTV = cartTV;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.deleteIV = deleteIV;
    this.etLayout = etLayout;
    this.fParamLayout = fParamLayout;
    this.fValueTV = fValueTV;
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
    this.xParamLayout = xParamLayout;
    this.xValueTV = xValueTV;
    this.zeroIV = zeroIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKineticEnergyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKineticEnergyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only contributes layout params; attaching happens
    // through addView so the root returned is this layout's own.
    View root = inflater.inflate(R.layout.layout_kinetic_energy, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKineticEnergyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every failed lookup breaks out with id set to the missing id; only when all twenty-three
    // lookups succeed does control reach the return inside the block.
    missingId: {
      // Ids are checked in this fixed order, so if both clearIV and zeroIV were missing, the
      // message would name clearIV.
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

      id = R.id.calIV;
      ImageView calIV = ViewBindings.findChildViewById(rootView, id);
      if (calIV == null) {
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
      KineticEnergyTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Fetched as a plain View because it is not stored directly; it is handed to
      // LayoutExpTopBinding.bind to build the nested binding.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs before vNameTV and the later ids are checked. Any exception it raises
      // propagates straight out of this method rather than through the missingId path below.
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

      id = R.id.xParamLayout;
      LinearLayout xParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (xParamLayout == null) {
        break missingId;
      }

      id = R.id.xValueTV;
      TextView xValueTV = ViewBindings.findChildViewById(rootView, id);
      if (xValueTV == null) {
        break missingId;
      }

      id = R.id.zeroIV;
      ImageView zeroIV = ViewBindings.findChildViewById(rootView, id);
      if (zeroIV == null) {
        break missingId;
      }

      // binding_topLayout fills the topLayout slot. The cast requires the root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new LayoutKineticEnergyBinding((RelativeLayout) rootView, appIV, bottomLayout, calIV,
          cartTV, chartLayout, clearIV, deleteIV, etLayout, fParamLayout, fValueTV, getValueIV,
          qualityET, sectionIV, startIV, stopIV, tableView, binding_topLayout, vNameTV,
          vParamLayout, vValueTV, xParamLayout, xValueTV, zeroIV);
    }
    // Builds the message from the last id tried, giving its full resource name rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
