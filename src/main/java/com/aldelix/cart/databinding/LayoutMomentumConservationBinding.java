/*
 * Holds typed references to the views with known ids in the layout_momentum_conservation layout,
 * including two table views, two chart containers with tabs, and matching groups of views whose
 * ids carry A/B or v1/v2. inflate builds the view tree from that layout and passes its root to
 * bind, which looks up 35 ids in a fixed order. Along the way it wraps the included top section in
 * LayoutExpTopBinding and passes all results to the private constructor. The first id that cannot
 * be found ends binding with a NullPointerException carrying that id's resource name, so every
 * field of a returned instance is non-null. The fields are final and set once, and the binding
 * keeps no other state.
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
import com.aldelix.cart.view.MomentumConservationTable;
import com.aldelix.cart.view.MomentumConservationTitleTable;

/**
 * Instances come only from bind, because the constructor is private, and ViewBinding asks only for
 * getRoot.
 */
public final class LayoutMomentumConservationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView appIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView calIV;

  @NonNull
  public final TextView cartAIdTV;

  @NonNull
  public final TextView cartBIdTV;

  /**
   * This chartLayout is a RelativeLayout, while LayoutMomentumBinding's chartLayout is a
   * LinearLayout. Code shared by both screens cannot assume one type for this id, and the element
   * here must match or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout chartLayout;

  @NonNull
  public final ImageView clearIV;

  @NonNull
  public final RelativeLayout etLayout;

  @NonNull
  public final ImageView getValueIV;

  @NonNull
  public final TextView nameATV;

  @NonNull
  public final TextView nameBTV;

  /**
   * qualityAET is an EditText, while qualityATV is a TextView; both ids are required, because bind
   * treats every lookup as mandatory.
   */
  @NonNull
  public final EditText qualityAET;

  @NonNull
  public final TextView qualityATV;

  @NonNull
  public final EditText qualityBET;

  @NonNull
  public final TextView qualityBTV;

  @NonNull
  public final ImageView sectionIV;

  @NonNull
  public final ImageView startIV;

  @NonNull
  public final ImageView stateAIV;

  @NonNull
  public final ImageView stateBIV;

  @NonNull
  public final ImageView stopIV;

  /**
   * This field uses the same id R.id.tableView as in LayoutMomentumBinding but is typed
   * MomentumConservationTable, so the class of the element in each layout decides which binding
   * can bind it.
   */
  @NonNull
  public final MomentumConservationTable tableView;

  /**
   * This custom view is resolved right after tableView; if both are missing, only tableView is
   * named in the error.
   */
  @NonNull
  public final MomentumConservationTitleTable titleTable;

  /**
   * This is the same LayoutExpTopBinding type that LayoutMomentumBinding uses for its topLayout,
   * so both screens share the structure of that included section.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  /**
   * The v1 and v2 groups each hold an AbbrTV, NameTV and ValueTV TextView plus a ParamLayout
   * LinearLayout, so the two groups have matching types field for field.
   */
  @NonNull
  public final TextView v1AbbrTV;

  @NonNull
  public final TextView v1NameTV;

  @NonNull
  public final LinearLayout v1ParamLayout;

  @NonNull
  public final TextView v1ValueTV;

  @NonNull
  public final TextView v2AbbrTV;

  @NonNull
  public final TextView v2NameTV;

  @NonNull
  public final LinearLayout v2ParamLayout;

  @NonNull
  public final TextView v2ValueTV;

  /**
   * vt and xt each pair a LinearLayout container with a TextView, and bind requires all four
   * views.
   */
  @NonNull
  public final LinearLayout vtChartLayout;

  @NonNull
  public final TextView vtTabTV;

  @NonNull
  public final LinearLayout xtChartLayout;

  @NonNull
  public final TextView xtTabTV;

  /**
   * The constructor stores 36 references in parameter order. Many parameters share a type
   * (TextView, ImageView), so swapping two arguments in the call from bind would still compile but
   * would wire fields to the wrong views.
   */
  private LayoutMomentumConservationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView appIV, @NonNull RelativeLayout bottomLayout, @NonNull ImageView calIV,
      @NonNull TextView cartAIdTV, @NonNull TextView cartBIdTV,
      @NonNull RelativeLayout chartLayout, @NonNull ImageView clearIV,
      @NonNull RelativeLayout etLayout, @NonNull ImageView getValueIV, @NonNull TextView nameATV,
      @NonNull TextView nameBTV, @NonNull EditText qualityAET, @NonNull TextView qualityATV,
      @NonNull EditText qualityBET, @NonNull TextView qualityBTV, @NonNull ImageView sectionIV,
      @NonNull ImageView startIV, @NonNull ImageView stateAIV, @NonNull ImageView stateBIV,
      @NonNull ImageView stopIV, @NonNull MomentumConservationTable tableView,
      @NonNull MomentumConservationTitleTable titleTable, @NonNull LayoutExpTopBinding topLayout,
      @NonNull TextView v1AbbrTV, @NonNull TextView v1NameTV, @NonNull LinearLayout v1ParamLayout,
      @NonNull TextView v1ValueTV, @NonNull TextView v2AbbrTV, @NonNull TextView v2NameTV,
      @NonNull LinearLayout v2ParamLayout, @NonNull TextView v2ValueTV,
      @NonNull LinearLayout vtChartLayout, @NonNull TextView vtTabTV,
      @NonNull LinearLayout xtChartLayout, @NonNull TextView xtTabTV) {
    this.rootView = rootView;
    this.appIV = appIV;
    this.bottomLayout = bottomLayout;
    this.calIV = calIV;
    this.cartAIdTV = cartAIdTV;
    this.cartBIdTV = cartBIdTV;
    this.chartLayout = chartLayout;
    this.clearIV = clearIV;
    this.etLayout = etLayout;
    this.getValueIV = getValueIV;
    this.nameATV = nameATV;
    this.nameBTV = nameBTV;
    this.qualityAET = qualityAET;
    this.qualityATV = qualityATV;
    this.qualityBET = qualityBET;
    this.qualityBTV = qualityBTV;
    this.sectionIV = sectionIV;
    this.startIV = startIV;
    this.stateAIV = stateAIV;
    this.stateBIV = stateBIV;
    this.stopIV = stopIV;
    this.tableView = tableView;
    this.titleTable = titleTable;
    this.topLayout = topLayout;
    this.v1AbbrTV = v1AbbrTV;
    this.v1NameTV = v1NameTV;
    this.v1ParamLayout = v1ParamLayout;
    this.v1ValueTV = v1ValueTV;
    this.v2AbbrTV = v2AbbrTV;
    this.v2NameTV = v2NameTV;
    this.v2ParamLayout = v2ParamLayout;
    this.v2ValueTV = v2ValueTV;
    this.vtChartLayout = vtChartLayout;
    this.vtTabTV = vtTabTV;
    this.xtChartLayout = xtChartLayout;
    this.xtTabTV = xtTabTV;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, and the object returned is the same
   * one bind received and cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LayoutMomentumConservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static LayoutMomentumConservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent but keeps the view detached; the explicit addView below is the only place where the
    // view is attached.
    View root = inflater.inflate(R.layout.layout_momentum_conservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any root whose descendants carry all 35 required ids, including a view the
   * caller inflated; the root itself must be a RelativeLayout.
   */
  @NonNull
  public static LayoutMomentumConservationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup, so at a break it names the failed id. The order of
      // lookups decides which id is reported when several are missing: if both calIV and xtTabTV
      // are absent, the message names calIV, because the block is left at the first null.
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

      id = R.id.cartAIdTV;
      TextView cartAIdTV = ViewBindings.findChildViewById(rootView, id);
      if (cartAIdTV == null) {
        break missingId;
      }

      id = R.id.cartBIdTV;
      TextView cartBIdTV = ViewBindings.findChildViewById(rootView, id);
      if (cartBIdTV == null) {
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

      id = R.id.etLayout;
      RelativeLayout etLayout = ViewBindings.findChildViewById(rootView, id);
      if (etLayout == null) {
        break missingId;
      }

      id = R.id.getValueIV;
      ImageView getValueIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueIV == null) {
        break missingId;
      }

      id = R.id.nameATV;
      TextView nameATV = ViewBindings.findChildViewById(rootView, id);
      if (nameATV == null) {
        break missingId;
      }

      id = R.id.nameBTV;
      TextView nameBTV = ViewBindings.findChildViewById(rootView, id);
      if (nameBTV == null) {
        break missingId;
      }

      id = R.id.qualityAET;
      // The element with R.id.qualityAET must be an EditText or subclass; a plain TextView there
      // would fail this assignment with a ClassCastException rather than reaching the null check.
      EditText qualityAET = ViewBindings.findChildViewById(rootView, id);
      if (qualityAET == null) {
        break missingId;
      }

      id = R.id.qualityATV;
      TextView qualityATV = ViewBindings.findChildViewById(rootView, id);
      if (qualityATV == null) {
        break missingId;
      }

      id = R.id.qualityBET;
      EditText qualityBET = ViewBindings.findChildViewById(rootView, id);
      if (qualityBET == null) {
        break missingId;
      }

      id = R.id.qualityBTV;
      TextView qualityBTV = ViewBindings.findChildViewById(rootView, id);
      if (qualityBTV == null) {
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

      id = R.id.stateAIV;
      ImageView stateAIV = ViewBindings.findChildViewById(rootView, id);
      if (stateAIV == null) {
        break missingId;
      }

      id = R.id.stateBIV;
      ImageView stateBIV = ViewBindings.findChildViewById(rootView, id);
      if (stateBIV == null) {
        break missingId;
      }

      id = R.id.stopIV;
      ImageView stopIV = ViewBindings.findChildViewById(rootView, id);
      if (stopIV == null) {
        break missingId;
      }

      id = R.id.tableView;
      MomentumConservationTable tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.titleTable;
      MomentumConservationTitleTable titleTable = ViewBindings.findChildViewById(rootView, id);
      if (titleTable == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // This view is looked up as a plain View because the children of the included section are
      // resolved by LayoutExpTopBinding.bind, not here.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run; if a later id is missing, it
      // is discarded along with everything else found so far.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      id = R.id.v1AbbrTV;
      TextView v1AbbrTV = ViewBindings.findChildViewById(rootView, id);
      if (v1AbbrTV == null) {
        break missingId;
      }

      id = R.id.v1NameTV;
      TextView v1NameTV = ViewBindings.findChildViewById(rootView, id);
      if (v1NameTV == null) {
        break missingId;
      }

      id = R.id.v1ParamLayout;
      LinearLayout v1ParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (v1ParamLayout == null) {
        break missingId;
      }

      id = R.id.v1ValueTV;
      TextView v1ValueTV = ViewBindings.findChildViewById(rootView, id);
      if (v1ValueTV == null) {
        break missingId;
      }

      id = R.id.v2AbbrTV;
      TextView v2AbbrTV = ViewBindings.findChildViewById(rootView, id);
      if (v2AbbrTV == null) {
        break missingId;
      }

      id = R.id.v2NameTV;
      TextView v2NameTV = ViewBindings.findChildViewById(rootView, id);
      if (v2NameTV == null) {
        break missingId;
      }

      id = R.id.v2ParamLayout;
      LinearLayout v2ParamLayout = ViewBindings.findChildViewById(rootView, id);
      if (v2ParamLayout == null) {
        break missingId;
      }

      id = R.id.v2ValueTV;
      TextView v2ValueTV = ViewBindings.findChildViewById(rootView, id);
      if (v2ValueTV == null) {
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

      // This line is reached only when all 35 lookups return non-null; the cast of rootView throws
      // a ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutMomentumConservationBinding((RelativeLayout) rootView, appIV, bottomLayout,
          calIV, cartAIdTV, cartBIdTV, chartLayout, clearIV, etLayout, getValueIV, nameATV,
          nameBTV, qualityAET, qualityATV, qualityBET, qualityBTV, sectionIV, startIV, stateAIV,
          stateBIV, stopIV, tableView, titleTable, binding_topLayout, v1AbbrTV, v1NameTV,
          v1ParamLayout, v1ValueTV, v2AbbrTV, v2NameTV, v2ParamLayout, v2ValueTV, vtChartLayout,
          vtTabTV, xtChartLayout, xtTabTV);
    }
    // getResourceName converts the failed int id into a "package:id/name" string. For example, if
    // every id except xtTabTV exists, 34 lookups pass, id holds R.id.xtTabTV, and the message ends
    // in ":id/xtTabTV".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so no partly filled binding ever
    // reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
