/*
 * Holds typed references to the views of the layout_motion_avgspeed layout so callers can reach
 * them without repeated id lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up each required child by id in a fixed order and passes them all to the
 * private constructor, along with a nested binding for the included top section. Any missing view
 * stops binding with an exception that names the first absent id, so a returned instance has every
 * field set. The fields are final and assigned once, so the object keeps the references found when
 * bind ran.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.MotionAvgSpeedTable;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot without knowing
 * this concrete layout type.
 */
public final class LayoutMotionAvgspeedBinding implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the supplied root to RelativeLayout, so a root of any
   * other type fails with a ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aAbbrTV;

  @NonNull
  public final TextView aNameTV;

  @NonNull
  public final TextView aUnitTV;

  @NonNull
  public final TextView aValueTV;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final TextView bAbbrTV;

  @NonNull
  public final TextView bNameTV;

  @NonNull
  public final TextView bUnitTV;

  @NonNull
  public final TextView bValueTV;

  @NonNull
  public final ImageView backAIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout btnALayout;

  @NonNull
  public final RelativeLayout btnBLayout;

  @NonNull
  public final TextView cAbbrTV;

  @NonNull
  public final TextView cNameTV;

  @NonNull
  public final TextView cUnitTV;

  @NonNull
  public final TextView cValueTV;

  @NonNull
  public final ImageView calculateIV;

  @NonNull
  public final LinearLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final TextView curTV;

  @NonNull
  public final LinearLayout paramLayout;

  @NonNull
  public final TextView paramTV;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView section10IV;

  @NonNull
  public final ImageView section20IV;

  @NonNull
  public final ImageView section2IV;

  @NonNull
  public final ImageView section5IV;

  @NonNull
  public final ImageView sectionIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stopIV;

  @NonNull
  public final ImageView switchIV;

  @NonNull
  public final RelativeLayout tableLayout;

  /**
   * Typed as the project's own table view class, so callers can use its methods on this field
   * without a cast.
   */
  @NonNull
  public final MotionAvgSpeedTable tableView;

  /**
   * Unlike the other fields, this is a binding object rather than a View. bind builds it from the
   * view found under the topLayout id, and the included section's views are reached through it.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null; the constructor just stores the references.
   */
  private LayoutMotionAvgspeedBinding(@NonNull RelativeLayout rootView, @NonNull TextView aAbbrTV,
      @NonNull TextView aNameTV, @NonNull TextView aUnitTV, @NonNull TextView aValueTV,
      @NonNull ImageView appIV, @NonNull TextView bAbbrTV, @NonNull TextView bNameTV,
      @NonNull TextView bUnitTV, @NonNull TextView bValueTV, @NonNull ImageView backAIV,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout btnALayout,
      @NonNull RelativeLayout btnBLayout, @NonNull TextView cAbbrTV, @NonNull TextView cNameTV,
      @NonNull TextView cUnitTV, @NonNull TextView cValueTV, @NonNull ImageView calculateIV,
      @NonNull LinearLayout chartLayout, @NonNull ImageView clearIV, @NonNull TextView curTV,
      @NonNull LinearLayout paramLayout, @NonNull TextView paramTV, @NonNull ScrollView scrollView,
      @NonNull ImageView section10IV, @NonNull ImageView section20IV, @NonNull ImageView section2IV,
      @NonNull ImageView section5IV, @NonNull ImageView sectionIV, @NonNull ImageView startIV,
      @NonNull ImageView stopIV, @NonNull ImageView switchIV, @NonNull RelativeLayout tableLayout,
      @NonNull MotionAvgSpeedTable tableView, @NonNull LayoutExpTopBinding topLayout) {
    this.rootView = rootView;
    this.aAbbrTV = aAbbrTV;
    this.aNameTV = aNameTV;
    this.aUnitTV = aUnitTV;
    this.aValueTV = aValueTV;
    this.appIV = appIV;
    this.bAbbrTV = bAbbrTV;
    this.bNameTV = bNameTV;
    this.bUnitTV = bUnitTV;
    this.bValueTV = bValueTV;
    this.backAIV = backAIV;
    this.bottomLayout = bottomLayout;
    this.btnALayout = btnALayout;
    this.btnBLayout = btnBLayout;
    this.cAbbrTV = cAbbrTV;
    this.cNameTV = cNameTV;
    this.cUnitTV = cUnitTV;
    this.cValueTV = cValueTV;
    this.calculateIV = calculateIV;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.curTV = curTV;
    this.paramLayout = paramLayout;
    this.paramTV = paramTV;
    this.scrollView = scrollView;
    this.section10IV = section10IV;
    this.section20IV = section20IV;
    this.section2IV = section2IV;
    this.section5IV = section5IV;
    this.sectionIV = sectionIV;
    this.startIV = startIV;
    this.stopIV = stopIV;
    this.switchIV = switchIV;
    this.tableLayout = tableLayout;
    this.tableView = tableView;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root object that was passed to bind, so adding it to a hierarchy or
    // removing it moves every bound view with it.
    return rootView;
  }

  @NonNull
  public static LayoutMotionAvgspeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached;
    // the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMotionAvgspeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout root
    // itself rather than the parent. The parent is still passed so that the root gets layout
    // params suited to it.
    View root = inflater.inflate(R.layout.layout_motion_avgspeed, parent, false);
    // Attaches by hand after inflation. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws here the root has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutMotionAvgspeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block gives all failures one exit. Each break skips the return and lands on the
    // exception below with id still set.
    missingId: {
      id = R.id.aAbbrTV;
      // The found view is assigned to a typed local, so a view of another class under this id
      // fails here with a ClassCastException rather than returning null.
      TextView aAbbrTV = ViewBindings.findChildViewById(rootView, id);
      if (aAbbrTV == null) {
        break missingId;
      }

      id = R.id.aNameTV;
      TextView aNameTV = ViewBindings.findChildViewById(rootView, id);
      if (aNameTV == null) {
        break missingId;
      }

      id = R.id.aUnitTV;
      TextView aUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (aUnitTV == null) {
        break missingId;
      }

      id = R.id.aValueTV;
      TextView aValueTV = ViewBindings.findChildViewById(rootView, id);
      if (aValueTV == null) {
        break missingId;
      }

      id = R.id.appIV;
      ImageView appIV = ViewBindings.findChildViewById(rootView, id);
      if (appIV == null) {
        break missingId;
      }

      id = R.id.bAbbrTV;
      TextView bAbbrTV = ViewBindings.findChildViewById(rootView, id);
      if (bAbbrTV == null) {
        break missingId;
      }

      id = R.id.bNameTV;
      TextView bNameTV = ViewBindings.findChildViewById(rootView, id);
      if (bNameTV == null) {
        break missingId;
      }

      id = R.id.bUnitTV;
      TextView bUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (bUnitTV == null) {
        break missingId;
      }

      id = R.id.bValueTV;
      TextView bValueTV = ViewBindings.findChildViewById(rootView, id);
      if (bValueTV == null) {
        break missingId;
      }

      id = R.id.backAIV;
      ImageView backAIV = ViewBindings.findChildViewById(rootView, id);
      if (backAIV == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnALayout;
      RelativeLayout btnALayout = ViewBindings.findChildViewById(rootView, id);
      if (btnALayout == null) {
        break missingId;
      }

      id = R.id.btnBLayout;
      RelativeLayout btnBLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnBLayout == null) {
        break missingId;
      }

      id = R.id.cAbbrTV;
      TextView cAbbrTV = ViewBindings.findChildViewById(rootView, id);
      if (cAbbrTV == null) {
        break missingId;
      }

      id = R.id.cNameTV;
      TextView cNameTV = ViewBindings.findChildViewById(rootView, id);
      if (cNameTV == null) {
        break missingId;
      }

      id = R.id.cUnitTV;
      TextView cUnitTV = ViewBindings.findChildViewById(rootView, id);
      if (cUnitTV == null) {
        break missingId;
      }

      id = R.id.cValueTV;
      TextView cValueTV = ViewBindings.findChildViewById(rootView, id);
      if (cValueTV == null) {
        break missingId;
      }

      id = R.id.calculateIV;
      ImageView calculateIV = ViewBindings.findChildViewById(rootView, id);
      if (calculateIV == null) {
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

      id = R.id.curTV;
      TextView curTV = ViewBindings.findChildViewById(rootView, id);
      if (curTV == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.section10IV;
      ImageView section10IV = ViewBindings.findChildViewById(rootView, id);
      if (section10IV == null) {
        break missingId;
      }

      id = R.id.section20IV;
      ImageView section20IV = ViewBindings.findChildViewById(rootView, id);
      if (section20IV == null) {
        break missingId;
      }

      id = R.id.section2IV;
      ImageView section2IV = ViewBindings.findChildViewById(rootView, id);
      if (section2IV == null) {
        break missingId;
      }

      id = R.id.section5IV;
      ImageView section5IV = ViewBindings.findChildViewById(rootView, id);
      if (section5IV == null) {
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

      id = R.id.switchIV;
      ImageView switchIV = ViewBindings.findChildViewById(rootView, id);
      if (switchIV == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      RelativeLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableView;
      MotionAvgSpeedTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // The included section is located as a plain View, and its own children are bound by the
      // nested bind call two lines down.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs only after the null check above. Any exception thrown by this nested bind propagates
      // out of this method without reaching the throw below.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      // Reached only when all thirty-five child lookups succeeded. The root cast here throws a
      // ClassCastException if the root is not a RelativeLayout.
      return new LayoutMotionAvgspeedBinding((RelativeLayout) rootView, aAbbrTV, aNameTV, aUnitTV,
          aValueTV, appIV, bAbbrTV, bNameTV, bUnitTV, bValueTV, backAIV, bottomLayout, btnALayout,
          btnBLayout, cAbbrTV, cNameTV, cUnitTV, cValueTV, calculateIV, chartLayout, clearIV,
          curTV, paramLayout, paramTV, scrollView, section10IV, section20IV, section2IV, section5IV,
          sectionIV, startIV, stopIV, switchIV, tableLayout, tableView, binding_topLayout);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout lacking
    // both curTV and paramTV reports curTV, because curTV is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled as a NullPointerException, so callers that catch binding failures must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
