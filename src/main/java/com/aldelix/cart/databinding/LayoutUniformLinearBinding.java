/*
 * Holds direct, typed references to the views of the layout_uniform_linear layout, so callers can
 * reach each widget without their own findViewById calls. Control enters through one of the two
 * inflate methods or straight through bind. inflate builds the view tree and hands its root to
 * bind, which looks up every required child by id, wraps the nested topLayout in its own
 * LayoutExpTopBinding, and only then calls the private constructor. The constructor just stores
 * what bind found, so every public field is set once and never changes afterwards. A layout that
 * lacks any required id makes bind throw instead of returning a partly filled object.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.BaseDataVTable;
import com.aldelix.cart.view.TitleTable;
import com.aldelix.cart.view.UniformLinearATable;
import com.aldelix.cart.view.UniformLinearBTable;
import com.aldelix.cart.view.UniformLinearBTitleTable;

/**
 * Implements ViewBinding so that generic code can ask for the root view through getRoot. Because
 * the constructor is private, instances can only come from bind, called directly or through
 * inflate.
 */
public final class LayoutUniformLinearBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as RelativeLayout because bind casts the view it
   * receives to that type, and it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The fields from here on are public final and marked non-null. bind returns an instance only
   * after each lookup has succeeded, so a caller does not need to null-check them.
   */
  @NonNull
  public final RelativeLayout aChartLayout;

  @NonNull
  public final LinearLayout aDataLayout;

  @NonNull
  public final TextView aDataTabTV;

  /**
   * aDataTable, aRecordTable, aTitleTable and the b-side tables use the app's own view types. The
   * layout must declare those exact classes under these ids, or the typed assignment in bind fails
   * with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final BaseDataVTable aDataTable;

  @NonNull
  public final Spinner aFreqSpinner;

  @NonNull
  public final LinearLayout aRecordLayout;

  @NonNull
  public final TextView aRecordTabTV;

  @NonNull
  public final UniformLinearATable aRecordTable;

  @NonNull
  public final ScrollView aScrollView;

  @NonNull
  public final RelativeLayout aTableLayout;

  @NonNull
  public final TitleTable aTitleTable;

  @NonNull
  public final RadioButton aTypeRB;

  @NonNull
  public final LinearLayout avChartLayout;

  @NonNull
  public final TextView avTabTV;

  @NonNull
  public final LinearLayout axChartLayout;

  @NonNull
  public final TextView axTabTV;

  /**
   * The b-prefixed fields partly mirror the a-prefixed ones above: chart layout, frequency
   * spinner, scroll view, table layout, title table and type radio button. Each is bound to its
   * own id, so changing one side never touches the other.
   */
  @NonNull
  public final RelativeLayout bChartLayout;

  @NonNull
  public final Spinner bFreqSpinner;

  @NonNull
  public final ScrollView bScrollView;

  @NonNull
  public final UniformLinearBTable bTable;

  @NonNull
  public final RelativeLayout bTableLayout;

  @NonNull
  public final UniformLinearBTitleTable bTitleTable;

  @NonNull
  public final RadioButton bTypeRB;

  @NonNull
  public final RelativeLayout bottomALayout;

  @NonNull
  public final RelativeLayout bottomBLayout;

  @NonNull
  public final LinearLayout bvChartLayout;

  @NonNull
  public final TextView bvTabTV;

  @NonNull
  public final LinearLayout bxChartLayout;

  @NonNull
  public final TextView bxTabTV;

  /**
   * The clear, delete, getValue, start and stop image views come in A/B pairs of the same type.
   * Each member of a pair resolves to a distinct id, so listeners must be wired to each one
   * separately.
   */
  @NonNull
  public final ImageView clearAIV;

  @NonNull
  public final ImageView clearBIV;

  @NonNull
  public final TextView countTV;

  @NonNull
  public final LinearLayout curLayout;

  @NonNull
  public final ImageView deleteAIV;

  @NonNull
  public final ImageView deleteBIV;

  @NonNull
  public final ImageView getValueAIV;

  @NonNull
  public final ImageView getValueBIV;

  @NonNull
  public final ImageView minusIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final ImageView parabolicFitIV;

  @NonNull
  public final LinearLayout paramLayout;

  @NonNull
  public final ImageView plusIV;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView sectionAIV;

  @NonNull
  public final RelativeLayout setLayout;

  @NonNull
  public final ImageView setStartIV;

  @NonNull
  public final ImageView startAIV;

  @NonNull
  public final ImageView startBIV;

  @NonNull
  public final ImageView stopAIV;

  @NonNull
  public final ImageView stopBIV;

  /**
   * Unlike every other field, this is a nested binding rather than a view. bind wraps the view
   * found under R.id.topLayout in LayoutExpTopBinding, so that layout's children are reached
   * through this object.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Takes every view already resolved by bind, in the same order as the fields. Many neighbouring
   * parameters share a type, so adding or reordering a view means changing this list and the call
   * in bind together, or two views of one type are swapped without any compile error.
   */
  private LayoutUniformLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aChartLayout, @NonNull LinearLayout aDataLayout,
      @NonNull TextView aDataTabTV, @NonNull BaseDataVTable aDataTable,
      @NonNull Spinner aFreqSpinner, @NonNull LinearLayout aRecordLayout,
      @NonNull TextView aRecordTabTV, @NonNull UniformLinearATable aRecordTable,
      @NonNull ScrollView aScrollView, @NonNull RelativeLayout aTableLayout,
      @NonNull TitleTable aTitleTable, @NonNull RadioButton aTypeRB,
      @NonNull LinearLayout avChartLayout, @NonNull TextView avTabTV,
      @NonNull LinearLayout axChartLayout, @NonNull TextView axTabTV,
      @NonNull RelativeLayout bChartLayout, @NonNull Spinner bFreqSpinner,
      @NonNull ScrollView bScrollView, @NonNull UniformLinearBTable bTable,
      @NonNull RelativeLayout bTableLayout, @NonNull UniformLinearBTitleTable bTitleTable,
      @NonNull RadioButton bTypeRB, @NonNull RelativeLayout bottomALayout,
      @NonNull RelativeLayout bottomBLayout, @NonNull LinearLayout bvChartLayout,
      @NonNull TextView bvTabTV, @NonNull LinearLayout bxChartLayout, @NonNull TextView bxTabTV,
      @NonNull ImageView clearAIV, @NonNull ImageView clearBIV, @NonNull TextView countTV,
      @NonNull LinearLayout curLayout, @NonNull ImageView deleteAIV, @NonNull ImageView deleteBIV,
      @NonNull ImageView getValueAIV, @NonNull ImageView getValueBIV, @NonNull ImageView minusIV,
      @NonNull TextView nameTV, @NonNull ImageView parabolicFitIV,
      @NonNull LinearLayout paramLayout, @NonNull ImageView plusIV, @NonNull RadioGroup radioGroup,
      @NonNull ImageView sectionAIV, @NonNull RelativeLayout setLayout,
      @NonNull ImageView setStartIV, @NonNull ImageView startAIV, @NonNull ImageView startBIV,
      @NonNull ImageView stopAIV, @NonNull ImageView stopBIV, @NonNull LayoutExpTopBinding topLayout,
      @NonNull TextView valueTV) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, which is the only
    // caller.
    this.rootView = rootView;
    this.aChartLayout = aChartLayout;
    this.aDataLayout = aDataLayout;
    this.aDataTabTV = aDataTabTV;
    this.aDataTable = aDataTable;
    this.aFreqSpinner = aFreqSpinner;
    this.aRecordLayout = aRecordLayout;
    this.aRecordTabTV = aRecordTabTV;
    this.aRecordTable = aRecordTable;
    this.aScrollView = aScrollView;
    this.aTableLayout = aTableLayout;
    this.aTitleTable = aTitleTable;
    this.aTypeRB = aTypeRB;
    this.avChartLayout = avChartLayout;
    this.avTabTV = avTabTV;
    this.axChartLayout = axChartLayout;
    this.axTabTV = axTabTV;
    this.bChartLayout = bChartLayout;
    this.bFreqSpinner = bFreqSpinner;
    this.bScrollView = bScrollView;
    this.bTable = bTable;
    this.bTableLayout = bTableLayout;
    this.bTitleTable = bTitleTable;
    this.bTypeRB = bTypeRB;
    this.bottomALayout = bottomALayout;
    this.bottomBLayout = bottomBLayout;
    this.bvChartLayout = bvChartLayout;
    this.bvTabTV = bvTabTV;
    this.bxChartLayout = bxChartLayout;
    this.bxTabTV = bxTabTV;
    this.clearAIV = clearAIV;
    this.clearBIV = clearBIV;
    this.countTV = countTV;
    this.curLayout = curLayout;
    this.deleteAIV = deleteAIV;
    this.deleteBIV = deleteBIV;
    this.getValueAIV = getValueAIV;
    this.getValueBIV = getValueBIV;
    this.minusIV = minusIV;
    this.nameTV = nameTV;
    this.parabolicFitIV = parabolicFitIV;
    this.paramLayout = paramLayout;
    this.plusIV = plusIV;
    this.radioGroup = radioGroup;
    this.sectionAIV = sectionAIV;
    this.setLayout = setLayout;
    this.setStartIV = setStartIV;
    this.startAIV = startAIV;
    this.startBIV = startBIV;
    this.stopAIV = stopAIV;
    this.stopBIV = stopBIV;
    this.topLayout = topLayout;
    this.valueTV = valueTV;
  }

  /**
   * Returns the same RelativeLayout that bind received. A caller that inflated without attaching
   * must add this view to its container itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for when no parent is available. The layout is inflated detached with no
   * parent, so LayoutInflater ignores the root element's parent-dependent layout attributes.
   */
  @NonNull
  public static LayoutUniformLinearBinding inflate(@NonNull LayoutInflater inflater) {
    // The false flag matters here: with a null parent, true would make the attach step call
    // addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the attach step
   * calls addView on it directly.
   */
  @NonNull
  public static LayoutUniformLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment so that inflate returns the layout's own root rather than
    // the parent. The parent is still passed so that its LayoutParams type is used for the root's
    // layout attributes.
    View root = inflater.inflate(R.layout.layout_uniform_linear, parent, false);
    // Attachment is done by hand after inflation, which has the same effect as attaching during
    // inflation while still keeping the layout root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout that holds every required id, otherwise it
   * throws. For example, a tree inflated from layout_uniform_linear passes, while a tree lacking
   * all these ids fails on the first lookup and reports aChartLayout.
   */
  @NonNull
  public static LayoutUniformLinearBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported after the block.
    int id;
    // The labeled block lets each failed lookup jump to the shared error code below, with id still
    // holding the id that failed. On success the block ends in return, so the error code runs only
    // after a break.
    missingId: {
      id = R.id.aChartLayout;
      // findChildViewById looks up the view by id beneath rootView and returns null when nothing
      // matches, which is what each check below tests.
      RelativeLayout aChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (aChartLayout == null) {
        // Breaking leaves id set to the failing resource id and skips all later lookups, so only
        // the first missing view is reported. Example: if aChartLayout and aDataLayout exist but
        // aDataTabTV does not, id is R.id.aDataTabTV when control leaves the block.
        break missingId;
      }

      id = R.id.aDataLayout;
      LinearLayout aDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (aDataLayout == null) {
        break missingId;
      }

      id = R.id.aDataTabTV;
      TextView aDataTabTV = ViewBindings.findChildViewById(rootView, id);
      if (aDataTabTV == null) {
        break missingId;
      }

      id = R.id.aDataTable;
      BaseDataVTable aDataTable = ViewBindings.findChildViewById(rootView, id);
      if (aDataTable == null) {
        break missingId;
      }

      id = R.id.aFreqSpinner;
      Spinner aFreqSpinner = ViewBindings.findChildViewById(rootView, id);
      if (aFreqSpinner == null) {
        break missingId;
      }

      id = R.id.aRecordLayout;
      LinearLayout aRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (aRecordLayout == null) {
        break missingId;
      }

      id = R.id.aRecordTabTV;
      TextView aRecordTabTV = ViewBindings.findChildViewById(rootView, id);
      if (aRecordTabTV == null) {
        break missingId;
      }

      id = R.id.aRecordTable;
      UniformLinearATable aRecordTable = ViewBindings.findChildViewById(rootView, id);
      if (aRecordTable == null) {
        break missingId;
      }

      id = R.id.aScrollView;
      ScrollView aScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aScrollView == null) {
        break missingId;
      }

      id = R.id.aTableLayout;
      RelativeLayout aTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (aTableLayout == null) {
        break missingId;
      }

      id = R.id.aTitleTable;
      TitleTable aTitleTable = ViewBindings.findChildViewById(rootView, id);
      if (aTitleTable == null) {
        break missingId;
      }

      id = R.id.aTypeRB;
      RadioButton aTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (aTypeRB == null) {
        break missingId;
      }

      id = R.id.avChartLayout;
      LinearLayout avChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (avChartLayout == null) {
        break missingId;
      }

      id = R.id.avTabTV;
      TextView avTabTV = ViewBindings.findChildViewById(rootView, id);
      if (avTabTV == null) {
        break missingId;
      }

      id = R.id.axChartLayout;
      LinearLayout axChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (axChartLayout == null) {
        break missingId;
      }

      id = R.id.axTabTV;
      TextView axTabTV = ViewBindings.findChildViewById(rootView, id);
      if (axTabTV == null) {
        break missingId;
      }

      id = R.id.bChartLayout;
      RelativeLayout bChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bChartLayout == null) {
        break missingId;
      }

      id = R.id.bFreqSpinner;
      Spinner bFreqSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bFreqSpinner == null) {
        break missingId;
      }

      id = R.id.bScrollView;
      ScrollView bScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bScrollView == null) {
        break missingId;
      }

      id = R.id.bTable;
      UniformLinearBTable bTable = ViewBindings.findChildViewById(rootView, id);
      if (bTable == null) {
        break missingId;
      }

      id = R.id.bTableLayout;
      RelativeLayout bTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bTableLayout == null) {
        break missingId;
      }

      id = R.id.bTitleTable;
      UniformLinearBTitleTable bTitleTable = ViewBindings.findChildViewById(rootView, id);
      if (bTitleTable == null) {
        break missingId;
      }

      id = R.id.bTypeRB;
      RadioButton bTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (bTypeRB == null) {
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

      id = R.id.bvChartLayout;
      LinearLayout bvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bvChartLayout == null) {
        break missingId;
      }

      id = R.id.bvTabTV;
      TextView bvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bvTabTV == null) {
        break missingId;
      }

      id = R.id.bxChartLayout;
      LinearLayout bxChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bxChartLayout == null) {
        break missingId;
      }

      id = R.id.bxTabTV;
      TextView bxTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bxTabTV == null) {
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

      id = R.id.parabolicFitIV;
      ImageView parabolicFitIV = ViewBindings.findChildViewById(rootView, id);
      if (parabolicFitIV == null) {
        break missingId;
      }

      id = R.id.paramLayout;
      LinearLayout paramLayout = ViewBindings.findChildViewById(rootView, id);
      if (paramLayout == null) {
        break missingId;
      }

      id = R.id.plusIV;
      ImageView plusIV = ViewBindings.findChildViewById(rootView, id);
      if (plusIV == null) {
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

      // topLayout is looked up as a plain View because it is not stored directly; only the binding
      // built from it is kept.
      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Any exception from LayoutExpTopBinding.bind propagates from here, before valueTV is
      // checked. The order of these two steps therefore decides which error a layout broken in
      // both places produces.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      // valueTV is checked last. If it is missing, the topLayout binding just built is discarded
      // along with every view found so far.
      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout, so a different root type raises ClassCastException here even though every
      // child was found.
      return new LayoutUniformLinearBinding((RelativeLayout) rootView, aChartLayout, aDataLayout,
          aDataTabTV, aDataTable, aFreqSpinner, aRecordLayout, aRecordTabTV, aRecordTable,
          aScrollView, aTableLayout, aTitleTable, aTypeRB, avChartLayout, avTabTV, axChartLayout,
          axTabTV, bChartLayout, bFreqSpinner, bScrollView, bTable, bTableLayout, bTitleTable,
          bTypeRB, bottomALayout, bottomBLayout, bvChartLayout, bvTabTV, bxChartLayout, bxTabTV,
          clearAIV, clearBIV, countTV, curLayout, deleteAIV, deleteBIV, getValueAIV, getValueBIV,
          minusIV, nameTV, parabolicFitIV, paramLayout, plusIV, radioGroup, sectionAIV, setLayout,
          setStartIV, startAIV, startBIV, stopAIV, stopBIV, binding_topLayout, valueTV);
    }
    // Only reached through a break. getResourceName turns the numeric id back into its full
    // resource name in package:type/entry form, so the message names the view instead of showing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than null being returned, since the return type is declared
    // non-null. A mismatched layout therefore fails here at bind time instead of later, when a
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
