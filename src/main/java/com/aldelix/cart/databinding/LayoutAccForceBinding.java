/*
 * Holds typed references to every view in the R.layout.layout_acc_force tree, so callers read
 * fields instead of repeating findViewById lookups. The inflate overloads build the tree, attach
 * it to a parent if asked, and pass it to bind. bind looks up each required child by ID and stops
 * at the first one it cannot find. Most fields come in pairs whose names differ only by an a/b
 * prefix or an A/B suffix. The included topLayout is wrapped in its own LayoutExpTopBinding. Every
 * field is final and set once in the private constructor, so a binding always points at the tree
 * it was built from.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.AccSpeedTable;

/**
 * Implements ViewBinding, so it can be used wherever the generic getRoot contract is expected.
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class LayoutAccForceBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. Its static type is RelativeLayout because bind casts
   * the supplied root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field name keeps the capitalisation of the view ID it mirrors. Renaming it alone would no
   * longer match R.id.Slope, so the layout ID and the lookup in bind would also need to change.
   */
  @NonNull
  public final TextView Slope;

  @NonNull
  public final TextView aCartTV;

  @NonNull
  public final RelativeLayout aChartLayout;

  @NonNull
  public final RelativeLayout aETLayout;

  @NonNull
  public final EditText aQualityET;

  /**
   * A project-specific view type. The field is typed AccSpeedTable, so the view with ID aTable
   * must be that class or a subclass. Otherwise bind fails with a ClassCastException.
   */
  @NonNull
  public final AccSpeedTable aTable;

  /**
   * Both aTypeRB and bTypeRB are held alongside radioGroup, but this class does not check that
   * they are children of that group; that relationship comes only from the layout XML.
   */
  @NonNull
  public final RadioButton aTypeRB;

  @NonNull
  public final LinearLayout afaChartLayout;

  @NonNull
  public final TextView afaTabTV;

  @NonNull
  public final LinearLayout aftChartLayout;

  @NonNull
  public final TextView aftTabTV;

  @NonNull
  public final TextView akTV;

  @NonNull
  public final TextView bCartTV;

  @NonNull
  public final RelativeLayout bChartLayout;

  @NonNull
  public final RelativeLayout bETLayout;

  @NonNull
  public final EditText bQualityET;

  @NonNull
  public final AccSpeedTable bTable;

  @NonNull
  public final RadioButton bTypeRB;

  @NonNull
  public final LinearLayout ba1mChartLayout;

  @NonNull
  public final TextView ba1mTabTV;

  @NonNull
  public final LinearLayout bamChartLayout;

  @NonNull
  public final TextView bamTabTV;

  @NonNull
  public final LinearLayout bftChartLayout;

  @NonNull
  public final TextView bftTabTV;

  @NonNull
  public final TextView bkTV;

  @NonNull
  public final RelativeLayout bottomALayout;

  @NonNull
  public final RelativeLayout bottomBLayout;

  @NonNull
  public final ImageView clearAIV;

  @NonNull
  public final ImageView clearBIV;

  @NonNull
  public final ImageView deleteAIV;

  @NonNull
  public final ImageView deleteBIV;

  @NonNull
  public final LinearLayout fParamLayout;

  @NonNull
  public final TextView fValueTV;

  @NonNull
  public final ImageView fitAIV;

  @NonNull
  public final ImageView fitBIV;

  @NonNull
  public final ImageView getValueAIV;

  @NonNull
  public final ImageView getValueBIV;

  /**
   * Exposed as a RadioGroup, so callers can listen for checked-state changes on the group rather
   * than on each button.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView sectionAIV;

  @NonNull
  public final ImageView sectionBIV;

  @NonNull
  public final ImageView startAIV;

  @NonNull
  public final ImageView startBIV;

  @NonNull
  public final ImageView stopAIV;

  @NonNull
  public final ImageView stopBIV;

  /**
   * Unlike the other fields, this holds a nested binding, not a View. Its views are reached as
   * topLayout's own fields, and its root is the view found under R.id.topLayout.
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
  public final ImageView zeroAIV;

  @NonNull
  public final ImageView zeroBIV;

  /**
   * The parameters are positional and several share a type, such as the many ImageView ones.
   * Swapping two same-typed arguments here or in the call in bind would still compile but would
   * wire the wrong views to the fields. Any change must keep the parameter list and that call in
   * the same order.
   */
  private LayoutAccForceBinding(@NonNull RelativeLayout rootView, @NonNull TextView Slope,
      @NonNull TextView aCartTV, @NonNull RelativeLayout aChartLayout,
      @NonNull RelativeLayout aETLayout, @NonNull EditText aQualityET, @NonNull AccSpeedTable aTable,
      @NonNull RadioButton aTypeRB, @NonNull LinearLayout afaChartLayout,
      @NonNull TextView afaTabTV, @NonNull LinearLayout aftChartLayout, @NonNull TextView aftTabTV,
      @NonNull TextView akTV, @NonNull TextView bCartTV, @NonNull RelativeLayout bChartLayout,
      @NonNull RelativeLayout bETLayout, @NonNull EditText bQualityET, @NonNull AccSpeedTable bTable,
      @NonNull RadioButton bTypeRB, @NonNull LinearLayout ba1mChartLayout,
      @NonNull TextView ba1mTabTV, @NonNull LinearLayout bamChartLayout, @NonNull TextView bamTabTV,
      @NonNull LinearLayout bftChartLayout, @NonNull TextView bftTabTV, @NonNull TextView bkTV,
      @NonNull RelativeLayout bottomALayout, @NonNull RelativeLayout bottomBLayout,
      @NonNull ImageView clearAIV, @NonNull ImageView clearBIV, @NonNull ImageView deleteAIV,
      @NonNull ImageView deleteBIV, @NonNull LinearLayout fParamLayout, @NonNull TextView fValueTV,
      @NonNull ImageView fitAIV, @NonNull ImageView fitBIV, @NonNull ImageView getValueAIV,
      @NonNull ImageView getValueBIV, @NonNull RadioGroup radioGroup, @NonNull ImageView sectionAIV,
      @NonNull ImageView sectionBIV, @NonNull ImageView startAIV, @NonNull ImageView startBIV,
      @NonNull ImageView stopAIV, @NonNull ImageView stopBIV,
      @NonNull LayoutExpTopBinding topLayout, @NonNull TextView vNameTV,
      @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV, @NonNull ImageView zeroAIV,
      @NonNull ImageView zeroBIV) {
    // Each assignment copies one reference and does no null check. The @NonNull contract is met
    // only because bind has already rejected every missing child before calling this constructor.
    this.rootView = rootView;
    this.Slope = Slope;
    this.aCartTV = aCartTV;
    this.aChartLayout = aChartLayout;
    this.aETLayout = aETLayout;
    this.aQualityET = aQualityET;
    this.aTable = aTable;
    this.aTypeRB = aTypeRB;
    this.afaChartLayout = afaChartLayout;
    this.afaTabTV = afaTabTV;
    this.aftChartLayout = aftChartLayout;
    this.aftTabTV = aftTabTV;
    this.akTV = akTV;
    this.bCartTV = bCartTV;
    this.bChartLayout = bChartLayout;
    this.bETLayout = bETLayout;
    this.bQualityET = bQualityET;
    this.bTable = bTable;
    this.bTypeRB = bTypeRB;
    this.ba1mChartLayout = ba1mChartLayout;
    this.ba1mTabTV = ba1mTabTV;
    this.bamChartLayout = bamChartLayout;
    this.bamTabTV = bamTabTV;
    this.bftChartLayout = bftChartLayout;
    this.bftTabTV = bftTabTV;
    this.bkTV = bkTV;
    this.bottomALayout = bottomALayout;
    this.bottomBLayout = bottomBLayout;
    this.clearAIV = clearAIV;
    this.clearBIV = clearBIV;
    this.deleteAIV = deleteAIV;
    this.deleteBIV = deleteBIV;
    this.fParamLayout = fParamLayout;
    this.fValueTV = fValueTV;
    this.fitAIV = fitAIV;
    this.fitBIV = fitBIV;
    this.getValueAIV = getValueAIV;
    this.getValueBIV = getValueBIV;
    this.radioGroup = radioGroup;
    this.sectionAIV = sectionAIV;
    this.sectionBIV = sectionBIV;
    this.startAIV = startAIV;
    this.startBIV = startBIV;
    this.stopAIV = stopAIV;
    this.stopBIV = stopBIV;
    this.topLayout = topLayout;
    this.vNameTV = vNameTV;
    this.vParamLayout = vParamLayout;
    this.vValueTV = vValueTV;
    this.zeroAIV = zeroAIV;
    this.zeroBIV = zeroBIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static LayoutAccForceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent-derived layout params and
    // returned detached. The caller must add the view to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccForceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches separately below. Passing parent
    // still lets LayoutInflater build layout params for the root from it. Passing true to inflate
    // would return the parent instead of the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_acc_force, parent, false);
    // If attachToParent is true while parent is null, the addView call throws a
    // NullPointerException. Callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path runs whether or not the view was attached, so an inflated-then-bound
    // result matches one made by calling bind on an existing view.
    return bind(root);
  }

  @NonNull
  public static LayoutAccForceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block makes every break skip the return and fall through to the throw below. At
    // that moment id still holds the ID that was just tried. For example, if Slope is found but
    // aCartTV is not, id equals R.id.aCartTV when the break runs, and that ID is the one reported.
    missingId: {
      id = R.id.Slope;
      // findChildViewById is generic in its return type, so the cast to TextView happens at this
      // assignment. A view with this ID but of an unrelated class fails with a ClassCastException
      // here, not with the missing-view message.
      TextView Slope = ViewBindings.findChildViewById(rootView, id);
      if (Slope == null) {
        break missingId;
      }

      id = R.id.aCartTV;
      TextView aCartTV = ViewBindings.findChildViewById(rootView, id);
      if (aCartTV == null) {
        break missingId;
      }

      id = R.id.aChartLayout;
      RelativeLayout aChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (aChartLayout == null) {
        break missingId;
      }

      id = R.id.aETLayout;
      RelativeLayout aETLayout = ViewBindings.findChildViewById(rootView, id);
      if (aETLayout == null) {
        break missingId;
      }

      id = R.id.aQualityET;
      EditText aQualityET = ViewBindings.findChildViewById(rootView, id);
      if (aQualityET == null) {
        break missingId;
      }

      id = R.id.aTable;
      // Lookups run in the fixed order written here. If several views are absent, only the
      // earliest one in this sequence is reported.
      AccSpeedTable aTable = ViewBindings.findChildViewById(rootView, id);
      if (aTable == null) {
        break missingId;
      }

      id = R.id.aTypeRB;
      RadioButton aTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (aTypeRB == null) {
        break missingId;
      }

      id = R.id.afaChartLayout;
      LinearLayout afaChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (afaChartLayout == null) {
        break missingId;
      }

      id = R.id.afaTabTV;
      TextView afaTabTV = ViewBindings.findChildViewById(rootView, id);
      if (afaTabTV == null) {
        break missingId;
      }

      id = R.id.aftChartLayout;
      LinearLayout aftChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (aftChartLayout == null) {
        break missingId;
      }

      id = R.id.aftTabTV;
      TextView aftTabTV = ViewBindings.findChildViewById(rootView, id);
      if (aftTabTV == null) {
        break missingId;
      }

      id = R.id.akTV;
      TextView akTV = ViewBindings.findChildViewById(rootView, id);
      if (akTV == null) {
        break missingId;
      }

      id = R.id.bCartTV;
      TextView bCartTV = ViewBindings.findChildViewById(rootView, id);
      if (bCartTV == null) {
        break missingId;
      }

      id = R.id.bChartLayout;
      RelativeLayout bChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bChartLayout == null) {
        break missingId;
      }

      id = R.id.bETLayout;
      RelativeLayout bETLayout = ViewBindings.findChildViewById(rootView, id);
      if (bETLayout == null) {
        break missingId;
      }

      id = R.id.bQualityET;
      EditText bQualityET = ViewBindings.findChildViewById(rootView, id);
      if (bQualityET == null) {
        break missingId;
      }

      id = R.id.bTable;
      AccSpeedTable bTable = ViewBindings.findChildViewById(rootView, id);
      if (bTable == null) {
        break missingId;
      }

      id = R.id.bTypeRB;
      RadioButton bTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (bTypeRB == null) {
        break missingId;
      }

      id = R.id.ba1mChartLayout;
      LinearLayout ba1mChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (ba1mChartLayout == null) {
        break missingId;
      }

      id = R.id.ba1mTabTV;
      TextView ba1mTabTV = ViewBindings.findChildViewById(rootView, id);
      if (ba1mTabTV == null) {
        break missingId;
      }

      id = R.id.bamChartLayout;
      LinearLayout bamChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bamChartLayout == null) {
        break missingId;
      }

      id = R.id.bamTabTV;
      TextView bamTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bamTabTV == null) {
        break missingId;
      }

      id = R.id.bftChartLayout;
      LinearLayout bftChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bftChartLayout == null) {
        break missingId;
      }

      id = R.id.bftTabTV;
      TextView bftTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bftTabTV == null) {
        break missingId;
      }

      id = R.id.bkTV;
      TextView bkTV = ViewBindings.findChildViewById(rootView, id);
      if (bkTV == null) {
        break missingId;
      }

      id = R.id.bottomALayout;
      RelativeLayout bottomALayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomALayout == null) {
        break missingId;
      }

      id = R.id.bottomBLayout;
      RelativeLayout bottomBLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBLayout == null) {
        break missingId;
      }

      id = R.id.clearAIV;
      ImageView clearAIV = ViewBindings.findChildViewById(rootView, id);
      if (clearAIV == null) {
        break missingId;
      }

      id = R.id.clearBIV;
      ImageView clearBIV = ViewBindings.findChildViewById(rootView, id);
      if (clearBIV == null) {
        break missingId;
      }

      id = R.id.deleteAIV;
      ImageView deleteAIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteAIV == null) {
        break missingId;
      }

      id = R.id.deleteBIV;
      ImageView deleteBIV = ViewBindings.findChildViewById(rootView, id);
      if (deleteBIV == null) {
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

      id = R.id.fitAIV;
      ImageView fitAIV = ViewBindings.findChildViewById(rootView, id);
      if (fitAIV == null) {
        break missingId;
      }

      id = R.id.fitBIV;
      ImageView fitBIV = ViewBindings.findChildViewById(rootView, id);
      if (fitBIV == null) {
        break missingId;
      }

      id = R.id.getValueAIV;
      ImageView getValueAIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueAIV == null) {
        break missingId;
      }

      id = R.id.getValueBIV;
      ImageView getValueBIV = ViewBindings.findChildViewById(rootView, id);
      if (getValueBIV == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.sectionAIV;
      ImageView sectionAIV = ViewBindings.findChildViewById(rootView, id);
      if (sectionAIV == null) {
        break missingId;
      }

      id = R.id.sectionBIV;
      ImageView sectionBIV = ViewBindings.findChildViewById(rootView, id);
      if (sectionBIV == null) {
        break missingId;
      }

      id = R.id.startAIV;
      ImageView startAIV = ViewBindings.findChildViewById(rootView, id);
      if (startAIV == null) {
        break missingId;
      }

      id = R.id.startBIV;
      ImageView startBIV = ViewBindings.findChildViewById(rootView, id);
      if (startBIV == null) {
        break missingId;
      }

      id = R.id.stopAIV;
      ImageView stopAIV = ViewBindings.findChildViewById(rootView, id);
      if (stopAIV == null) {
        break missingId;
      }

      id = R.id.stopBIV;
      ImageView stopBIV = ViewBindings.findChildViewById(rootView, id);
      if (stopBIV == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Looked up as a plain View because it is the root of an included layout. The typed wrapper
      // comes from the nested binding on the next step, not from a cast.
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Runs before vNameTV and the later IDs are checked. Anything LayoutExpTopBinding.bind
      // throws propagates from here, ahead of any missing-view error for those later children.
      // Only the resulting nested binding, not the raw view, is passed on to the constructor.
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

      id = R.id.zeroAIV;
      ImageView zeroAIV = ViewBindings.findChildViewById(rootView, id);
      if (zeroAIV == null) {
        break missingId;
      }

      id = R.id.zeroBIV;
      ImageView zeroBIV = ViewBindings.findChildViewById(rootView, id);
      if (zeroBIV == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The argument list must stay
      // in step with the constructor's parameter order, which is the same order as the fields.
      return new LayoutAccForceBinding((RelativeLayout) rootView, Slope, aCartTV, aChartLayout,
          aETLayout, aQualityET, aTable, aTypeRB, afaChartLayout, afaTabTV, aftChartLayout,
          aftTabTV, akTV, bCartTV, bChartLayout, bETLayout, bQualityET, bTable, bTypeRB,
          ba1mChartLayout, ba1mTabTV, bamChartLayout, bamTabTV, bftChartLayout, bftTabTV, bkTV,
          bottomALayout, bottomBLayout, clearAIV, clearBIV, deleteAIV, deleteBIV, fParamLayout,
          fValueTV, fitAIV, fitBIV, getValueAIV, getValueBIV, radioGroup, sectionAIV, sectionBIV,
          startAIV, startBIV, stopAIV, stopBIV, binding_topLayout, vNameTV, vParamLayout, vValueTV,
          zeroAIV, zeroBIV);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never receive a binding
    // with absent views. A layout edit that drops or renames a required ID shows up as a crash at
    // bind time rather than as a null dereference later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
