/*
 * Gives typed access to the views of the round cylinder layout. Its views form two mirrored
 * sections prefixed a and b, plus a radio group and a nested top layout binding. inflate builds
 * the tree from R.layout.activity_round_cylinder and calls bind, which looks up each view by id in
 * a fixed order and passes them all to the private constructor. Views that bind checks are
 * required, and any one missing aborts binding. The rest stay null when absent, so callers must
 * test the @Nullable fields before use.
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

public final class ActivityRoundCylinderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout aChartLayout;

  @Nullable
  public final LinearLayout aDataLayout;

  @Nullable
  public final TextView aDataTabTV;

  @Nullable
  public final BaseDataVTable aDataTable;

  @Nullable
  public final Spinner aFreqSpinner;

  @Nullable
  public final LinearLayout aRecordLayout;

  @Nullable
  public final TextView aRecordTabTV;

  @Nullable
  public final SpeedAccLinearTable aRecordTable;

  @Nullable
  public final ScrollView aScrollView;

  /**
   * Declared as a plain View, so code that needs a layout subtype must cast it; bind only checks
   * that the view is present.
   */
  @NonNull
  public final View aTableLayout;

  @Nullable
  public final TitleTable aTitleTable;

  /**
   * aTypeRB, bTypeRB and radioGroup are the only radio controls bound here, and bind requires all
   * three.
   */
  @NonNull
  public final RadioButton aTypeRB;

  /**
   * Each b-prefixed field matches its a-prefixed counterpart in type and nullability, and bind
   * checks each pair the same way.
   */
  @NonNull
  public final LinearLayout bChartLayout;

  @Nullable
  public final LinearLayout bDataLayout;

  @Nullable
  public final TextView bDataTabTV;

  @Nullable
  public final BaseDataVTable bDataTable;

  @Nullable
  public final Spinner bFreqSpinner;

  @Nullable
  public final LinearLayout bRecordLayout;

  @Nullable
  public final TextView bRecordTabTV;

  @Nullable
  public final SpeedAccLinearTable bRecordTable;

  @Nullable
  public final ScrollView bScrollView;

  @NonNull
  public final View bTableLayout;

  @Nullable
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

  @Nullable
  public final RelativeLayout etLayout;

  @Nullable
  public final LinearLayout fParamLayout;

  @Nullable
  public final TextView fValueTV;

  @Nullable
  public final TextView freqNameTV;

  @Nullable
  public final TextView freqTV;

  @NonNull
  public final ImageView getValueAIV;

  @NonNull
  public final ImageView getValueBIV;

  @Nullable
  public final TextView nameTV;

  @Nullable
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
   * Holds a nested binding rather than a view: bind wraps the found topLayout view with
   * LayoutExpTopBinding.bind, so its child views are reached through this field.
   */
  @NonNull
  public final LayoutExpTopBinding topLayout;

  @Nullable
  public final TextView vNameTV;

  @Nullable
  public final LinearLayout vParamLayout;

  @Nullable
  public final TextView vValueTV;

  @Nullable
  public final TextView valueTV;

  /**
   * Fields, constructor parameters and the lookups in bind all follow the ASCII order of the field
   * names, so bottomALayout sorts after bTypeRB and valueTV after vValueTV. Many parameters share
   * a type, so swapping two arguments still compiles but binds the wrong views.
   */
  private ActivityRoundCylinderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aChartLayout, @Nullable LinearLayout aDataLayout,
      @Nullable TextView aDataTabTV, @Nullable BaseDataVTable aDataTable,
      @Nullable Spinner aFreqSpinner, @Nullable LinearLayout aRecordLayout,
      @Nullable TextView aRecordTabTV, @Nullable SpeedAccLinearTable aRecordTable,
      @Nullable ScrollView aScrollView, @NonNull View aTableLayout, @Nullable TitleTable aTitleTable,
      @NonNull RadioButton aTypeRB, @NonNull LinearLayout bChartLayout,
      @Nullable LinearLayout bDataLayout, @Nullable TextView bDataTabTV,
      @Nullable BaseDataVTable bDataTable, @Nullable Spinner bFreqSpinner,
      @Nullable LinearLayout bRecordLayout, @Nullable TextView bRecordTabTV,
      @Nullable SpeedAccLinearTable bRecordTable, @Nullable ScrollView bScrollView,
      @NonNull View bTableLayout, @Nullable TitleTable bTitleTable, @NonNull RadioButton bTypeRB,
      @NonNull RelativeLayout bottomALayout, @NonNull RelativeLayout bottomBLayout,
      @NonNull ImageView clearAIV, @NonNull ImageView clearBIV, @Nullable RelativeLayout etLayout,
      @Nullable LinearLayout fParamLayout, @Nullable TextView fValueTV,
      @Nullable TextView freqNameTV, @Nullable TextView freqTV, @NonNull ImageView getValueAIV,
      @NonNull ImageView getValueBIV, @Nullable TextView nameTV, @Nullable LinearLayout paramLayout,
      @NonNull RadioGroup radioGroup, @NonNull ImageView sectionAIV, @NonNull ImageView sectionBIV,
      @NonNull ImageView startAIV, @NonNull ImageView startBIV, @NonNull ImageView stopAIV,
      @NonNull ImageView stopBIV, @NonNull LayoutExpTopBinding topLayout, @Nullable TextView vNameTV,
      @Nullable LinearLayout vParamLayout, @Nullable TextView vValueTV,
      @Nullable TextView valueTV) {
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
    this.etLayout = etLayout;
    this.fParamLayout = fParamLayout;
    this.fValueTV = fValueTV;
    this.freqNameTV = freqNameTV;
    this.freqTV = freqTV;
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
    this.vNameTV = vNameTV;
    this.vParamLayout = vParamLayout;
    this.vValueTV = vValueTV;
    this.valueTV = valueTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoundCylinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root gets them
    // only when some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoundCylinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachment is done by addView
    // afterwards. attachToParent true with a null parent therefore throws a NullPointerException
    // on that call.
    View root = inflater.inflate(R.layout.activity_round_cylinder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoundCylinderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break out of this block it still holds the id
    // that failed. For example, if aChartLayout exists but aTableLayout does not, id ends as
    // R.id.aTableLayout and the exception below names that view.
    missingId: {
      id = R.id.aChartLayout;
      LinearLayout aChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (aChartLayout == null) {
        break missingId;
      }

      // Optional lookups like this one never break out, so a missing view just leaves its local
      // variable null and binding goes on to the next id.
      id = R.id.aDataLayout;
      LinearLayout aDataLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aDataTabTV;
      TextView aDataTabTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aDataTable;
      BaseDataVTable aDataTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aFreqSpinner;
      Spinner aFreqSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aRecordLayout;
      LinearLayout aRecordLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aRecordTabTV;
      TextView aRecordTabTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aRecordTable;
      SpeedAccLinearTable aRecordTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aScrollView;
      ScrollView aScrollView = ViewBindings.findChildViewById(rootView, id);

      // Checks run in sequence and the first missing required view ends binding. If both
      // aTableLayout and aTypeRB are absent, only aTableLayout is reported.
      id = R.id.aTableLayout;
      View aTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (aTableLayout == null) {
        break missingId;
      }

      id = R.id.aTitleTable;
      TitleTable aTitleTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.aTypeRB;
      RadioButton aTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (aTypeRB == null) {
        break missingId;
      }

      // From here the b section repeats the a section's checks in the same order, so a view
      // missing from the a section is reported before any from the b section.
      id = R.id.bChartLayout;
      LinearLayout bChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bChartLayout == null) {
        break missingId;
      }

      id = R.id.bDataLayout;
      LinearLayout bDataLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bDataTabTV;
      TextView bDataTabTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bDataTable;
      BaseDataVTable bDataTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bFreqSpinner;
      Spinner bFreqSpinner = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bRecordLayout;
      LinearLayout bRecordLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bRecordTabTV;
      TextView bRecordTabTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bRecordTable;
      SpeedAccLinearTable bRecordTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bScrollView;
      ScrollView bScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bTableLayout;
      View bTableLayout = ViewBindings.findChildViewById(rootView, id);
      if (bTableLayout == null) {
        break missingId;
      }

      id = R.id.bTitleTable;
      TitleTable bTitleTable = ViewBindings.findChildViewById(rootView, id);

      id = R.id.bTypeRB;
      RadioButton bTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (bTypeRB == null) {
        break missingId;
      }

      // The bottom layouts, clear, getValue, section, start and stop images are required for both
      // sections, so a layout lacking any one of them cannot be bound.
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

      // etLayout through freqTV are all optional; none of these lookups can reach the exception,
      // whatever the layout holds.
      id = R.id.etLayout;
      RelativeLayout etLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fParamLayout;
      LinearLayout fParamLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.fValueTV;
      TextView fValueTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.freqNameTV;
      TextView freqNameTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.freqTV;
      TextView freqTV = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.paramLayout;
      LinearLayout paramLayout = ViewBindings.findChildViewById(rootView, id);

      // radioGroup is required. If it is absent, the message names it even when later required
      // views such as the start or stop images are also missing.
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
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // This runs only after the null check above. If LayoutExpTopBinding.bind throws, the
      // exception leaves this method directly and does not pass through the missing-id message
      // below.
      LayoutExpTopBinding binding_topLayout = LayoutExpTopBinding.bind(topLayout);

      // None of the remaining lookups can break out, so the ids they assign are never the one
      // reported.
      id = R.id.vNameTV;
      TextView vNameTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vParamLayout;
      LinearLayout vParamLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.vValueTV;
      TextView vValueTV = ViewBindings.findChildViewById(rootView, id);

      id = R.id.valueTV;
      TextView valueTV = ViewBindings.findChildViewById(rootView, id);

      // Receives the nested binding in place of the raw topLayout view, and all optional locals as
      // they are, null or not.
      return new ActivityRoundCylinderBinding((RelativeLayout) rootView, aChartLayout, aDataLayout,
          aDataTabTV, aDataTable, aFreqSpinner, aRecordLayout, aRecordTabTV, aRecordTable,
          aScrollView, aTableLayout, aTitleTable, aTypeRB, bChartLayout, bDataLayout, bDataTabTV,
          bDataTable, bFreqSpinner, bRecordLayout, bRecordTabTV, bRecordTable, bScrollView,
          bTableLayout, bTitleTable, bTypeRB, bottomALayout, bottomBLayout, clearAIV, clearBIV,
          etLayout, fParamLayout, fValueTV, freqNameTV, freqTV, getValueAIV, getValueBIV, nameTV,
          paramLayout, radioGroup, sectionAIV, sectionBIV, startAIV, startBIV, stopAIV, stopBIV,
          binding_topLayout, vNameTV, vParamLayout, vValueTV, valueTV);
    }
    // getResourceName returns package:type/entry form, for example com.aldelix.cart:id/aTypeRB,
    // which names the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind. Callers of inflate or
    // bind see this exception for the first required view missing in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
