/*
 * Holds typed references to the views of the layout_avg_curspeed layout, so callers reach them
 * without repeated findViewById calls. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id, stops at the first one that is absent and
 * throws, and otherwise passes all of them to the private constructor. The topLayout child is not
 * kept as a plain view but wrapped in its own LayoutExpTopBinding, so its inner views are reached
 * as topLayout.backIV and so on. Every field is final and set once.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.AvgAndCurSpeedTable;

public final class LayoutAvgCurspeedBinding implements ViewBinding {
  /**
   * The view passed to bind, which bind casts to RelativeLayout; a layout whose root is another
   * type fails with ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final TextView chartTabTV;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final LinearLayout curLayout;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final ImageView getValueIV;

  @NonNull
  public final ImageView minusIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout paramLayout;

  @NonNull
  public final TextView paramTV;

  @NonNull
  public final ImageView plusIV;

  @NonNull
  public final RelativeLayout setLayout;

  @NonNull
  public final ImageView setStartIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  @NonNull
  public final RelativeLayout tableLayout;

  /**
   * A custom view class, looked up like the stock widgets; because the generic lookup casts at the
   * assignment in bind, a view of another class under this id fails with ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final AvgAndCurSpeedTable tableView;

  /**
   * A nested binding rather than a view: its RelativeLayout root is topLayout.getRoot(), and its
   * own children were checked when bind called LayoutExpTopBinding.bind.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView valueTV;

  @NonNull
  public final LinearLayout zoomChartLayout;

  @NonNull
  public final TextView zoomTabTV;

  /**
   * Stores the views found by bind unchanged and does no checks of its own, so bind is the only
   * path that guarantees these fields are non-null.
   */
  private LayoutAvgCurspeedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView appIV,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout chartLayout,
      @NonNull TextView chartTabTV, @NonNull ImageView clearIV, @NonNull TextView countTV,
      @NonNull LinearLayout curLayout, @NonNull ImageView deleteIV, @NonNull ImageView getValueIV,
      @NonNull ImageView minusIV, @NonNull TextView nameTV, @NonNull LinearLayout paramLayout,
      @NonNull TextView paramTV, @NonNull ImageView plusIV, @NonNull RelativeLayout setLayout,
      @NonNull ImageView setStartIV, @NonNull ImageView startIV, @NonNull ImageView stopIV,
      @NonNull RelativeLayout tableLayout, @NonNull AvgAndCurSpeedTable tableView,
      @NonNull LayoutExpTopBinding topLayout, @NonNull TextView valueTV,
      @NonNull LinearLayout zoomChartLayout, @NonNull TextView zoomTabTV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.chartLayout = chartLayout;
    this.chartTabTV = chartTabTV;
    this.clearIV = clearIV;
    this.countTV = countTV;
    this.curLayout = curLayout;
    this.deleteIV = deleteIV;
    this.getValueIV = getValueIV;
    this.minusIV = minusIV;
    this.nameTV = nameTV;
    this.paramLayout = paramLayout;
    this.paramTV = paramTV;
    this.plusIV = plusIV;
    this.setLayout = setLayout;
    this.setStartIV = setStartIV;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.tableLayout = tableLayout;
    this.tableView = tableView;
    this.topLayout = topLayout;
    this.valueTV = valueTV;
    this.zoomChartLayout = zoomChartLayout;
    this.zoomTabTV = zoomTabTV;
  }

  /**
   * Returns the same object bind received, typed as RelativeLayout instead of the plain View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and the caller must add it itself,
   * for example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static LayoutAvgCurspeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lets the inflater build layout params for that container; attachToRoot stays
   * false so the inflater returns the layout's own root, which bind needs, rather than the parent.
   */
  @NonNull
  public static LayoutAvgCurspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_avg_curspeed, parent, false);
    // When attachToParent is true the root is added by hand, so parent must then be non-null or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it holds every id below. Lookups run in
   * field order, so if both appIV and bottomLayout are missing, only appIV is named in the error.
   */
  @NonNull
  public static LayoutAvgCurspeedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.appIV;
      // The search covers the views below rootView, not rootView itself, so an id carried by the
      // root would not match here.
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

      id = R.id.chartTabTV;
      TextView chartTabTV = ViewBindings.findChildViewById(rootView, id);
      if (chartTabTV == null) {
        break missingId;
      }

      id = R.id.clearIV;
      ImageView clearIV = ViewBindings.findChildViewById(rootView, id);
      if (clearIV == null) {
        break missingId;
      }

      id = R.id.countTV;
      TextView countTV = ViewBindings.findChildViewById(rootView, id);
      if (countTV == null) {
        break missingId;
      }

      id = R.id.curLayout;
      LinearLayout curLayout = ViewBindings.findChildViewById(rootView, id);
      if (curLayout == null) {
        break missingId;
      }

      id = R.id.deleteIV;
      ImageView deleteIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteIV == null) {
        break missingId;
      }

      id = R.id.getValueIV;
      ImageView getValueIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueIV == null) {
        break missingId;
      }

      id = R.id.minusIV;
      ImageView minusIV = ViewBindings.findChildViewById(rootView, id);
      if (minusIV == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.paramLayout;
      LinearLayout paramLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramLayout == null) {
        break missingId;
      }

      id = R.id.paramTV;
      TextView paramTV = ViewBindings.findChildViewById(rootView, id);
      if (paramTV == null) {
        break missingId;
      }

      id = R.id.plusIV;
      ImageView plusIV = ViewBindings.findChildViewById(rootView, id);
      if (plusIV == null) {
        break missingId;
      }

      id = R.id.setLayout;
      RelativeLayout setLayout = ViewBindings.findChildViewById(rootView, id);
      if (setLayout == null) {
        break missingId;
      }

      id = R.id.setStartIV;
      ImageView setStartIV = ViewBindings.findChildViewById(rootView, id);
      if (setStartIV == null) {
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

      id = R.id.tableLayout;
      RelativeLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableView;
      AvgAndCurSpeedTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Fetched as a plain View because only its id is checked here; LayoutExpTopBinding.bind then
      // requires its own seven children and a RelativeLayout root, and throws its own missing-view
      // error naming the inner id if one is absent.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Built before valueTV and the later views are checked, so if one of those is missing this
      // nested binding is discarded along with the thrown error.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      id = R.id.zoomChartLayout;
      LinearLayout zoomChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomChartLayout == null) {
        break missingId;
      }

      id = R.id.zoomTabTV;
      TextView zoomTabTV = ViewBindings.findChildViewById(rootView, id);
      if (zoomTabTV == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded; the cast of rootView is the one remaining
      // unchecked step.
      return new LayoutAvgCurspeedBinding((RelativeLayout) rootView, appIV, bottomLayout,
          chartLayout, chartTabTV, clearIV, countTV, curLayout, deleteIV, getValueIV, minusIV,
          nameTV, paramLayout, paramTV, plusIV, setLayout, setStartIV, startIV, stopIV, tableLayout,
          tableView, binding_topLayout, valueTV, zoomChartLayout, zoomTabTV);
    }
    // getResourceName gives the full "package:id/name" form, e.g. "com.aldelix.cart:id/appIV" when
    // appIV is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding with a null field is ever returned; the message carries the
    // resolved resource name, so an id renamed or deleted in the layout shows up directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
