/*
 * Binds the views of the layout_vibration layout to typed final fields, so callers reach each
 * child without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an existing root to bind, and both inflate paths end in bind. bind
 * looks up every child by id under the root and stops at the first one that is missing; otherwise
 * it passes all of them to the private constructor. The child under topLayout is kept as its own
 * LayoutExpTopBinding, and the root must be a RelativeLayout because bind casts it.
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
import com.aldelix.cart.view.CustomizeEditText;
import com.aldelix.cart.view.VibrationTable;

/**
 * Instances come only from bind because the constructor is private, so every field is set once,
 * from views already found.
 */
public final class LayoutVibrationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final RelativeLayout etLayout;

  @NonNull
  public final ImageView fitIV;

  @NonNull
  public final LinearLayout fmChartLayout;

  @NonNull
  public final TextView fmTabTV;

  /**
   * Declared as CustomizeEditText, so the view found under R.id.freqET must be that class for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final CustomizeEditText freqET;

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

  @NonNull
  public final VibrationTable tableView;

  /**
   * A nested binding rather than a view: bind wraps the child found under R.id.topLayout, and that
   * child's own views are reached through this object.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView valueTV;

  @NonNull
  public final LinearLayout xParamLayout;

  @NonNull
  public final LinearLayout xtChartLayout;

  @NonNull
  public final TextView xtTabTV;

  /**
   * Only stores references; bind is the sole caller and has already run every lookup and null
   * check.
   */
  private LayoutVibrationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout chartLayout,
      @NonNull ImageView clearIV, @NonNull ImageView deleteIV, @NonNull RelativeLayout etLayout,
      @NonNull ImageView fitIV, @NonNull LinearLayout fmChartLayout, @NonNull TextView fmTabTV,
      @NonNull CustomizeEditText freqET, @NonNull ImageView getValueIV, @NonNull EditText qualityET,
      @NonNull ImageView sectionIV, @NonNull ImageView startIV, @NonNull ImageView stopIV,
      @NonNull VibrationTable tableView, @NonNull LayoutExpTopBinding topLayout,
      @NonNull TextView valueTV, @NonNull LinearLayout xParamLayout,
      @NonNull LinearLayout xtChartLayout, @NonNull TextView xtTabTV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.deleteIV = deleteIV;
    this.etLayout = etLayout;
    this.fitIV = fitIV;
    this.fmChartLayout = fmChartLayout;
    this.fmTabTV = fmTabTV;
    this.freqET = freqET;
    this.getValueIV = getValueIV;
    this.qualityET = qualityET;
    this.sectionIV = sectionIV;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.tableView = tableView;
    this.topLayout = topLayout;
    this.valueTV = valueTV;
    this.xParamLayout = xParamLayout;
    this.xtChartLayout = xtChartLayout;
    this.xtTabTV = xtTabTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs. The parent still supplies layout params for the
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_vibration, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVibrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so the constructor
    // is reached only when all lookups succeed.
    missingId: {
      id = R.id.appIV;
      // findChildViewById searches the root's children for the id and returns null when none has
      // it; each check below tests for that null.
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
      RelativeLayout chartLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.fitIV;
      ImageView fitIV = ViewBindings.findChildViewById(rootView, id);
      if (fitIV == null) {
        break missingId;
      }

      id = R.id.fmChartLayout;
      LinearLayout fmChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (fmChartLayout == null) {
        break missingId;
      }

      id = R.id.fmTabTV;
      TextView fmTabTV = ViewBindings.findChildViewById(rootView, id);
      if (fmTabTV == null) {
        break missingId;
      }

      id = R.id.freqET;
      CustomizeEditText freqET = ViewBindings.findChildViewById(rootView, id);
      if (freqET == null) {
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
      VibrationTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Looked up as a plain View because the field keeps the nested binding built from it, not
      // the view.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      id = R.id.xParamLayout;
      LinearLayout xParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (xParamLayout == null) {
        break missingId;
      }

      id = R.id.xtChartLayout;
      LinearLayout xtChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (xtChartLayout == null) {
        break missingId;
      }

      id = R.id.xtTabTV;
      TextView xtTabTV = ViewBindings.findChildViewById(rootView, id);
      if (xtTabTV == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type fails here
      // with ClassCastException, even after every lookup has passed.
      return new LayoutVibrationBinding((RelativeLayout) rootView, appIV, bottomLayout,
          chartLayout, clearIV, deleteIV, etLayout, fitIV, fmChartLayout, fmTabTV, freqET,
          getValueIV, qualityET, sectionIV, startIV, stopIV, tableView, binding_topLayout, valueTV,
          xParamLayout, xtChartLayout, xtTabTV);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if appIV through etLayout are found but fitIV is not, id is R.id.fitIV, and
    // getResourceName gives that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
