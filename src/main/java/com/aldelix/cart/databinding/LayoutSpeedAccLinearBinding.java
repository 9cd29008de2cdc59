/*
 * Binds the views of the layout_speed_acc_linear resource to typed final fields, so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the inflate
 * overloads, which inflate the resource and pass its root to bind, or calls bind directly on a
 * tree it has already inflated. bind looks up each required child by resource ID in a fixed order
 * and stops at the first absent one with an exception, so an instance exists only when every
 * lookup succeeded. The fields form two parallel sets, prefixed a and b, plus shared controls and
 * a nested binding for the section under R.id.topLayout.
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
import com.aldelix.cart.view.SpeedAccLinearTable;
import com.aldelix.cart.view.TitleTable;

/**
 * Every field is final and set once in the private constructor, so a binding keeps the same view
 * objects for its whole life and does not look them up again if the tree later changes.
 */
public final class LayoutSpeedAccLinearBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aChartLayout;

  @NonNull
  public final LinearLayout aDataLayout;

  @NonNull
  public final TextView aDataTabTV;

  @NonNull
  public final BaseDataVTable aDataTable;

  @NonNull
  public final Spinner aFreqSpinner;

  @NonNull
  public final LinearLayout aRecordLayout;

  @NonNull
  public final TextView aRecordTabTV;

  /**
   * Typed as the app's own SpeedAccLinearTable, so bind's lookup must find a view of that exact
   * class or a subclass under this ID.
   */
  @NonNull
  public final SpeedAccLinearTable aRecordTable;

  @NonNull
  public final ScrollView aScrollView;

  @NonNull
  public final RelativeLayout aTableLayout;

  @NonNull
  public final TitleTable aTitleTable;

  @NonNull
  public final RadioButton aTypeRB;

  /**
   * The b fields mirror the a fields one for one, with the same view types in the same order, so
   * code written for one set can take the other set's fields unchanged.
   */
  @NonNull
  public final LinearLayout bChartLayout;

  @NonNull
  public final LinearLayout bDataLayout;

  @NonNull
  public final TextView bDataTabTV;

  @NonNull
  public final BaseDataVTable bDataTable;

  @NonNull
  public final Spinner bFreqSpinner;

  @NonNull
  public final LinearLayout bRecordLayout;

  @NonNull
  public final TextView bRecordTabTV;

  @NonNull
  public final SpeedAccLinearTable bRecordTable;

  @NonNull
  public final ScrollView bScrollView;

  @NonNull
  public final RelativeLayout bTableLayout;

  @NonNull
  public final TitleTable bTitleTable;

  @NonNull
  public final RadioButton bTypeRB;

  @NonNull
  public final RelativeLayout bottomALayout;

  @NonNull
  public final RelativeLayout bottomBLayout;

  @NonNull
  public final ImageView clearAIV;

  @NonNull
  public final ImageView clearBIV;

  @NonNull
  public final ImageView getValueAIV;

  @NonNull
  public final ImageView getValueBIV;

  @NonNull
  public final TextView nameTV;

  @NonNull
  public final LinearLayout paramLayout;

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
   * Holds a nested binding, not a View; bind builds it with LayoutExpTopBinding.bind from the view
   * found under R.id.topLayout.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Private, so bind is the only way to build an instance, and only after every lookup has
   * returned non-null. Many parameters share a type, such as the ten ImageViews, so swapping two
   * arguments in bind's call would still compile and would silently wire the wrong views; the
   * argument order there must match this parameter list.
   */
  private LayoutSpeedAccLinearBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aChartLayout, @NonNull LinearLayout aDataLayout,
      @NonNull TextView aDataTabTV, @NonNull BaseDataVTable aDataTable,
      @NonNull Spinner aFreqSpinner, @NonNull LinearLayout aRecordLayout,
      @NonNull TextView aRecordTabTV, @NonNull SpeedAccLinearTable aRecordTable,
      @NonNull ScrollView aScrollView, @NonNull RelativeLayout aTableLayout,
      @NonNull TitleTable aTitleTable, @NonNull RadioButton aTypeRB, @NonNull LinearLayout bChartLayout,
      @NonNull LinearLayout bDataLayout, @NonNull TextView bDataTabTV,
      @NonNull BaseDataVTable bDataTable, @NonNull Spinner bFreqSpinner,
      @NonNull LinearLayout bRecordLayout, @NonNull TextView bRecordTabTV,
      @NonNull SpeedAccLinearTable bRecordTable, @NonNull ScrollView bScrollView,
      @NonNull RelativeLayout bTableLayout, @NonNull TitleTable bTitleTable,
      @NonNull RadioButton bTypeRB, @NonNull RelativeLayout bottomALayout,
      @NonNull RelativeLayout bottomBLayout, @NonNull ImageView clearAIV,
      @NonNull ImageView clearBIV, @NonNull ImageView getValueAIV, @NonNull ImageView getValueBIV,
      @NonNull TextView nameTV, @NonNull LinearLayout paramLayout, @NonNull RadioGroup radioGroup,
      @NonNull ImageView sectionAIV, @NonNull ImageView sectionBIV, @NonNull ImageView startAIV,
      @NonNull ImageView startBIV, @NonNull ImageView stopAIV, @NonNull ImageView stopBIV,
      @NonNull LayoutExpTopBinding topLayout, @NonNull TextView valueTV) {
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
    this.bChartLayout = bChartLayout;
    this.bDataLayout = bDataLayout;
    this.bDataTabTV = bDataTabTV;
    this.bDataTable = bDataTable;
    this.bFreqSpinner = bFreqSpinner;
    this.bRecordLayout = bRecordLayout;
    this.bRecordTabTV = bRecordTabTV;
    this.bRecordTable = bRecordTable;
    this.bScrollView = bScrollView;
    this.bTableLayout = bTableLayout;
    this.bTitleTable = bTitleTable;
    this.bTypeRB = bTypeRB;
    this.bottomALayout = bottomALayout;
    this.bottomBLayout = bottomBLayout;
    this.clearAIV = clearAIV;
    this.clearBIV = clearBIV;
    this.getValueAIV = getValueAIV;
    this.getValueBIV = getValueBIV;
    this.nameTV = nameTV;
    this.paramLayout = paramLayout;
    this.radioGroup = radioGroup;
    this.sectionAIV = sectionAIV;
    this.sectionBIV = sectionBIV;
    this.startAIV = startAIV;
    this.startBIV = startBIV;
    this.stopAIV = stopAIV;
    this.stopBIV = stopBIV;
    this.topLayout = topLayout;
    this.valueTV = valueTV;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers need no
   * cast; it returns the same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element of the XML are not applied,
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutSpeedAccLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutSpeedAccLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent set to false so the inflater can build layout
    // params from it without attaching. Inflating with true would return the parent instead of the
    // layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.layout_speed_acc_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a view is missing, the root has already been attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a RelativeLayout that contains every listed ID. For
   * example, if aChartLayout is found but aDataLayout is not, id still holds R.id.aDataLayout at
   * the break, and the message names that view.
   */
  @NonNull
  public static LayoutSpeedAccLinearBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    // A break skips the return at the end of the block and falls through to the throw below it, so
    // the return is reached only when all forty-two lookups return non-null views.
    missingId: {
      id = R.id.aChartLayout;
      // findChildViewById is generic, and the assignment here casts its result; a view with the
      // right ID but the wrong class throws ClassCastException at this point rather than taking
      // the missing-view path.
      LinearLayout aChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (aChartLayout == null) {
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
      SpeedAccLinearTable aRecordTable = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.bChartLayout;
      LinearLayout bChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bChartLayout == null) {
        break missingId;
      }

      id = R.id.bDataLayout;
      LinearLayout bDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (bDataLayout == null) {
        break missingId;
      }

      id = R.id.bDataTabTV;
      TextView bDataTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bDataTabTV == null) {
        break missingId;
      }

      id = R.id.bDataTable;
      BaseDataVTable bDataTable = ViewBindings.findChildViewById(rootView, id);
      if (bDataTable == null) {
        break missingId;
      }

      id = R.id.bFreqSpinner;
      Spinner bFreqSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bFreqSpinner == null) {
        break missingId;
      }

      id = R.id.bRecordLayout;
      LinearLayout bRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (bRecordLayout == null) {
        break missingId;
      }

      id = R.id.bRecordTabTV;
      TextView bRecordTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bRecordTabTV == null) {
        break missingId;
      }

      id = R.id.bRecordTable;
      SpeedAccLinearTable bRecordTable = ViewBindings.findChildViewById(rootView, id);
      if (bRecordTable == null) {
        break missingId;
      }

      id = R.id.bScrollView;
      ScrollView bScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bScrollView == null) {
        break missingId;
      }

      id = R.id.bTableLayout;
      RelativeLayout bTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bTableLayout == null) {
        break missingId;
      }

      id = R.id.bTitleTable;
      TitleTable bTitleTable = ViewBindings.findChildViewById(rootView, id);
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

      // Declared as a plain View because only the nested binding built from it is stored; the view
      // itself is not kept in a field.
      View topLayout;
      id = R.id.topLayout;
      topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // The nested bind runs before the valueTV lookup, so anything it throws surfaces first, even
      // if valueTV is also absent.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);
      if (valueTV == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after every lookup succeeds, so a root of another
      // type fails here with ClassCastException.
      return new LayoutSpeedAccLinearBinding((RelativeLayout) rootView, aChartLayout, aDataLayout,
          aDataTabTV, aDataTable, aFreqSpinner, aRecordLayout, aRecordTabTV, aRecordTable,
          aScrollView, aTableLayout, aTitleTable, aTypeRB, bChartLayout, bDataLayout, bDataTabTV,
          bDataTable, bFreqSpinner, bRecordLayout, bRecordTabTV, bRecordTable, bScrollView,
          bTableLayout, bTitleTable, bTypeRB, bottomALayout, bottomBLayout, clearAIV, clearBIV,
          getValueAIV, getValueBIV, nameTV, paramLayout, radioGroup, sectionAIV, sectionBIV,
          startAIV, startBIV, stopAIV, stopBIV, binding_topLayout, valueTV);
    }
    // The name is the full resource name, such as "com.aldelix.cart:id/valueTV", so the message says
    // which view the layout lacks. The id always comes from an R.id constant assigned in the block
    // above, so it names a resource of this package.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads declare no throws
    // clause, and the exception passes straight to whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
