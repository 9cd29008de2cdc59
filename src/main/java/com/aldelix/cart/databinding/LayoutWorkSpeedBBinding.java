/*
 * Binds the views of the layout_work_speed_b layout to typed final fields: a RelativeLayout root,
 * action icons, a quality input, a WorkSpeedATable, a nested top binding, and five chart layouts,
 * each paired with a tab label. The two inflate methods both end in bind, and only bind reaches
 * the private constructor. bind fetches each child by id under the root, in field order, and stops
 * at the first one absent, reporting its resource name. When all are present, it wraps topLayout
 * in LayoutExpTopBinding and casts the root to RelativeLayout.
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
import com.aldelix.cart.view.WorkSpeedATable;

/**
 * Every field is final and set only by the private constructor, so a binding always refers to the
 * views that were present when bind ran.
 */
public final class LayoutWorkSpeedBBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView calRVIV;

  @NonNull
  public final ImageView calV2IV;

  @NonNull
  public final ImageView calV3IV;

  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final ImageView deleteIV;

  @NonNull
  public final ImageView fitIV;

  @NonNull
  public final ImageView getValueIV;

  @NonNull
  public final EditText qualityET;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  /**
   * Typed as WorkSpeedATable, so the view found under R.id.tableView must be that class, because
   * the assignment from the generic lookup in bind casts to it.
   */
  @NonNull
  public final WorkSpeedATable tableView;

  /**
   * Holds the included top layout as a LayoutExpTopBinding built in bind, so its children are
   * reached through this object rather than through fields here.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView vNameTV;

  @NonNull
  public final LinearLayout vParamLayout;

  @NonNull
  public final TextView vValueTV;

  /**
   * The five ChartLayout fields (vt, wrv, wv2, wv3, wv) each have a matching TabTV field, and bind
   * looks up each pair one right after the other.
   */
  @NonNull
  public final LinearLayout vtChartLayout;

  @NonNull
  public final TextView vtTabTV;

  @NonNull
  public final LinearLayout wrvChartLayout;

  @NonNull
  public final TextView wrvTabTV;

  @NonNull
  public final LinearLayout wv2ChartLayout;

  @NonNull
  public final TextView wv2TabTV;

  @NonNull
  public final LinearLayout wv3ChartLayout;

  @NonNull
  public final TextView wv3TabTV;

  @NonNull
  public final LinearLayout wvChartLayout;

  @NonNull
  public final TextView wvTabTV;

  /**
   * Only stores references; bind has already found and null-checked every argument before calling
   * it.
   */
  private LayoutWorkSpeedBBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView calRVIV, @NonNull ImageView calV2IV,
      @NonNull ImageView calV3IV, @NonNull RelativeLayout chartLayout, @NonNull ImageView clearIV,
      @NonNull ImageView deleteIV, @NonNull ImageView fitIV, @NonNull ImageView getValueIV,
      @NonNull EditText qualityET, @NonNull ImageView startIV, @NonNull ImageView stopIV,
      @NonNull WorkSpeedATable tableView, @NonNull LayoutExpTopBinding topLayout,
      @NonNull TextView vNameTV, @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV,
      @NonNull LinearLayout vtChartLayout, @NonNull TextView vtTabTV,
      @NonNull LinearLayout wrvChartLayout, @NonNull TextView wrvTabTV,
      @NonNull LinearLayout wv2ChartLayout, @NonNull TextView wv2TabTV,
      @NonNull LinearLayout wv3ChartLayout, @NonNull TextView wv3TabTV,
      @NonNull LinearLayout wvChartLayout, @NonNull TextView wvTabTV) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.calRVIV = calRVIV;
    this.calV2IV = calV2IV;
    this.calV3IV = calV3IV;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.deleteIV = deleteIV;
    this.fitIV = fitIV;
    this.getValueIV = getValueIV;
    this.qualityET = qualityET;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.tableView = tableView;
    this.topLayout = topLayout;
    this.vNameTV = vNameTV;
    this.vParamLayout = vParamLayout;
    this.vValueTV = vValueTV;
    this.vtChartLayout = vtChartLayout;
    this.vtTabTV = vtTabTV;
    this.wrvChartLayout = wrvChartLayout;
    this.wrvTabTV = wrvTabTV;
    this.wv2ChartLayout = wv2ChartLayout;
    this.wv2TabTV = wv2TabTV;
    this.wv3ChartLayout = wv3ChartLayout;
    this.wv3TabTV = wv3TabTV;
    this.wvChartLayout = wvChartLayout;
    this.wvTabTV = wvTabTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkSpeedBBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the returned root is in no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkSpeedBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, which bind must receive.
    // When a parent is given, it still supplies the root's layout params, and adding the root is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_work_speed_b, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because it is dereferenced
      // here.
      parent.addView(root);
    }
    // bind searches only below root, so attaching to the parent first does not change which views
    // it finds.
    return bind(root);
  }

  @NonNull
  public static LayoutWorkSpeedBBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so the constructor is
    // reached only when all twenty-seven lookups succeed.
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById returns null when no child under the root carries the id, and the check
      // after each lookup tests for that.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.calRVIV;
      ImageView calRVIV = ViewBindings.findChildViewById(rootView, id);
      if (calRVIV == null) {
        break missingId;
      }

      id = R.id.calV2IV;
      ImageView calV2IV = ViewBindings.findChildViewById(rootView, id);
      if (calV2IV == null) {
        break missingId;
      }

      id = R.id.calV3IV;
      ImageView calV3IV = ViewBindings.findChildViewById(rootView, id);
      if (calV3IV == null) {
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

      id = R.id.fitIV;
      ImageView fitIV = ViewBindings.findChildViewById(rootView, id);
      if (fitIV == null) {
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
      WorkSpeedATable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Fetched as a plain View; the field keeps the binding built from it on the next line.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Hands the included layout's root to LayoutExpTopBinding.bind; the constructor below
      // receives that binding, not the view.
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

      id = R.id.vtChartLayout;
      LinearLayout vtChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (vtChartLayout == null) {
        break missingId;
      }

      id = R.id.vtTabTV;
      TextView vtTabTV = ViewBindings.findChildViewById(rootView, id);
      if (vtTabTV == null) {
        break missingId;
      }

      id = R.id.wrvChartLayout;
      LinearLayout wrvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrvChartLayout == null) {
        break missingId;
      }

      id = R.id.wrvTabTV;
      TextView wrvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (wrvTabTV == null) {
        break missingId;
      }

      id = R.id.wv2ChartLayout;
      LinearLayout wv2ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (wv2ChartLayout == null) {
        break missingId;
      }

      id = R.id.wv2TabTV;
      TextView wv2TabTV = ViewBindings.findChildViewById(rootView, id);
      if (wv2TabTV == null) {
        break missingId;
      }

      id = R.id.wv3ChartLayout;
      LinearLayout wv3ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (wv3ChartLayout == null) {
        break missingId;
      }

      id = R.id.wv3TabTV;
      TextView wv3TabTV = ViewBindings.findChildViewById(rootView, id);
      if (wv3TabTV == null) {
        break missingId;
      }

      id = R.id.wvChartLayout;
      LinearLayout wvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (wvChartLayout == null) {
        break missingId;
      }

      id = R.id.wvTabTV;
      TextView wvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (wvTabTV == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new LayoutWorkSpeedBBinding((RelativeLayout) rootView, bottomLayout, calRVIV, calV2IV,
          calV3IV, chartLayout, clearIV, deleteIV, fitIV, getValueIV, qualityET, startIV, stopIV,
          tableView, binding_topLayout, vNameTV, vParamLayout, vValueTV, vtChartLayout, vtTabTV,
          wrvChartLayout, wrvTabTV, wv2ChartLayout, wv2TabTV, wv3ChartLayout, wv3TabTV,
          wvChartLayout, wvTabTV);
    }
    // Reached only by a break, so id is the first id in field order whose lookup failed. If both
    // wv2TabTV and wvTabTV are absent, the break happens at wv2TabTV and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps every returned binding fully populated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
