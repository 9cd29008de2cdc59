/*
 * Holds typed references to the views of the layout_work_speed_a layout so callers can reach them
 * without their own ID lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by ID and only then calls the private constructor. The result keeps the root and
 * every child in final fields, so one instance reflects one view tree and is never re-pointed. If
 * any required child is absent, bind throws instead of returning a partly filled object.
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
import com.aldelix.cart.view.CustomizeEditText;
import com.aldelix.cart.view.WorkSpeedATable;
import com.aldelix.cart.view.WorkSpeedBTable;

/**
 * Many fields come in parallel pairs whose names differ only by an a/A or b/B marker, such as
 * aTable and bTable or startAIV and startBIV. Others stand alone, such as radioGroup, topLayout,
 * deleteAIV and aDistanceET. Keep this in mind when searching for the counterpart of a field.
 */
public final class LayoutWorkSpeedABinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, and bind sets it
   * from its argument after a cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView aCartTV;

  @NonNull
  public final RelativeLayout aChartLayout;

  /**
   * Typed as CustomizeEditText rather than EditText, so bind fails with a ClassCastException if
   * the layout puts a plain EditText under this ID.
   */
  @NonNull
  public final CustomizeEditText aDistanceET;

  @NonNull
  public final TextView aDistanceTV;

  @NonNull
  public final RelativeLayout aETLayout;

  @NonNull
  public final EditText aQualityET;

  /**
   * Bind requires the view under R.id.aTable to be a WorkSpeedATable; any other view class under
   * that ID fails the typed assignment in bind.
   */
  @NonNull
  public final WorkSpeedATable aTable;

  @NonNull
  public final RadioButton aTypeRB;

  @NonNull
  public final LinearLayout afxChartLayout;

  @NonNull
  public final TextView afxTabTV;

  @NonNull
  public final TextView akTV;

  @NonNull
  public final LinearLayout awrvChartLayout;

  @NonNull
  public final TextView awrvTabTV;

  @NonNull
  public final LinearLayout awv2ChartLayout;

  @NonNull
  public final TextView awv2TabTV;

  @NonNull
  public final LinearLayout awv3ChartLayout;

  @NonNull
  public final TextView awv3TabTV;

  @NonNull
  public final LinearLayout awvChartLayout;

  @NonNull
  public final TextView awvTabTV;

  @NonNull
  public final TextView bCartTV;

  @NonNull
  public final RelativeLayout bChartLayout;

  @NonNull
  public final RelativeLayout bETLayout;

  @NonNull
  public final EditText bQualityET;

  /**
   * Same rule as aTable but with the other table class: the view under R.id.bTable must be a
   * WorkSpeedBTable.
   */
  @NonNull
  public final WorkSpeedBTable bTable;

  @NonNull
  public final RadioButton bTypeRB;

  @NonNull
  public final LinearLayout bfxChartLayout;

  @NonNull
  public final TextView bfxTabTV;

  @NonNull
  public final TextView bkTV;

  @NonNull
  public final RelativeLayout bottomALayout;

  @NonNull
  public final RelativeLayout bottomBLayout;

  @NonNull
  public final LinearLayout bwrvChartLayout;

  @NonNull
  public final TextView bwrvTabTV;

  @NonNull
  public final LinearLayout bwv2ChartLayout;

  @NonNull
  public final TextView bwv2TabTV;

  @NonNull
  public final LinearLayout bwv3ChartLayout;

  @NonNull
  public final TextView bwv3TabTV;

  @NonNull
  public final LinearLayout bwvChartLayout;

  @NonNull
  public final TextView bwvTabTV;

  @NonNull
  public final ImageView calRVAIV;

  @NonNull
  public final ImageView calRVBIV;

  @NonNull
  public final ImageView calV2AIV;

  @NonNull
  public final ImageView calV2BIV;

  @NonNull
  public final ImageView calV3AIV;

  @NonNull
  public final ImageView calV3BIV;

  @NonNull
  public final ImageView clearAIV;

  @NonNull
  public final ImageView clearBIV;

  /**
   * Unlike most neighbouring ImageViews, this one has no B-side field in this binding.
   */
  @NonNull
  public final ImageView deleteAIV;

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
   * Stored independently of aTypeRB and bTypeRB. Any parent-child relation between the group and
   * those buttons comes from the layout, not from this class.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ImageView startAIV;

  @NonNull
  public final ImageView startBIV;

  @NonNull
  public final ImageView stopAIV;

  @NonNull
  public final ImageView stopBIV;

  /**
   * A nested binding rather than a View. Bind finds the included view by R.id.topLayout and wraps
   * it with LayoutExpTopBinding.bind, so the included children are reached through this object's
   * own fields.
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
   * Private, so an instance exists only through bind, directly or via inflate, which means every
   * argument was found and type-checked first. The argument order in bind must match this list
   * exactly, because many parameters share a type and a swapped pair would still compile.
   */
  private LayoutWorkSpeedABinding(@NonNull RelativeLayout rootView, @NonNull TextView aCartTV,
      @NonNull RelativeLayout aChartLayout, @NonNull CustomizeEditText aDistanceET,
      @NonNull TextView aDistanceTV, @NonNull RelativeLayout aETLayout,
      @NonNull EditText aQualityET, @NonNull WorkSpeedATable aTable,
      @NonNull RadioButton aTypeRB, @NonNull LinearLayout afxChartLayout,
      @NonNull TextView afxTabTV, @NonNull TextView akTV, @NonNull LinearLayout awrvChartLayout,
      @NonNull TextView awrvTabTV, @NonNull LinearLayout awv2ChartLayout,
      @NonNull TextView awv2TabTV, @NonNull LinearLayout awv3ChartLayout,
      @NonNull TextView awv3TabTV, @NonNull LinearLayout awvChartLayout,
      @NonNull TextView awvTabTV, @NonNull TextView bCartTV, @NonNull RelativeLayout bChartLayout,
      @NonNull RelativeLayout bETLayout, @NonNull EditText bQualityET,
      @NonNull WorkSpeedBTable bTable, @NonNull RadioButton bTypeRB,
      @NonNull LinearLayout bfxChartLayout, @NonNull TextView bfxTabTV, @NonNull TextView bkTV,
      @NonNull RelativeLayout bottomALayout, @NonNull RelativeLayout bottomBLayout,
      @NonNull LinearLayout bwrvChartLayout, @NonNull TextView bwrvTabTV,
      @NonNull LinearLayout bwv2ChartLayout, @NonNull TextView bwv2TabTV,
      @NonNull LinearLayout bwv3ChartLayout, @NonNull TextView bwv3TabTV,
      @NonNull LinearLayout bwvChartLayout, @NonNull TextView bwvTabTV,
      @NonNull ImageView calRVAIV, @NonNull ImageView calRVBIV, @NonNull ImageView calV2AIV,
      @NonNull ImageView calV2BIV, @NonNull ImageView calV3AIV, @NonNull ImageView calV3BIV,
      @NonNull ImageView clearAIV, @NonNull ImageView clearBIV, @NonNull ImageView deleteAIV,
      @NonNull LinearLayout fParamLayout, @NonNull TextView fValueTV, @NonNull ImageView fitAIV,
      @NonNull ImageView fitBIV, @NonNull ImageView getValueAIV, @NonNull ImageView getValueBIV,
      @NonNull RadioGroup radioGroup, @NonNull ImageView startAIV, @NonNull ImageView startBIV,
      @NonNull ImageView stopAIV, @NonNull ImageView stopBIV,
      @NonNull LayoutExpTopBinding topLayout, @NonNull TextView vNameTV,
      @NonNull LinearLayout vParamLayout, @NonNull TextView vValueTV, @NonNull ImageView zeroAIV,
      @NonNull ImageView zeroBIV) {
    // Plain one-to-one assignments. No view is configured here, so creating a binding has no side
    // effect on the tree.
    this.rootView = rootView;
    this.aCartTV = aCartTV;
    this.aChartLayout = aChartLayout;
    this.aDistanceET = aDistanceET;
    this.aDistanceTV = aDistanceTV;
    this.aETLayout = aETLayout;
    this.aQualityET = aQualityET;
    this.aTable = aTable;
    this.aTypeRB = aTypeRB;
    this.afxChartLayout = afxChartLayout;
    this.afxTabTV = afxTabTV;
    this.akTV = akTV;
    this.awrvChartLayout = awrvChartLayout;
    this.awrvTabTV = awrvTabTV;
    this.awv2ChartLayout = awv2ChartLayout;
    this.awv2TabTV = awv2TabTV;
    this.awv3ChartLayout = awv3ChartLayout;
    this.awv3TabTV = awv3TabTV;
    this.awvChartLayout = awvChartLayout;
    this.awvTabTV = awvTabTV;
    this.bCartTV = bCartTV;
    this.bChartLayout = bChartLayout;
    this.bETLayout = bETLayout;
    this.bQualityET = bQualityET;
    this.bTable = bTable;
    this.bTypeRB = bTypeRB;
    this.bfxChartLayout = bfxChartLayout;
    this.bfxTabTV = bfxTabTV;
    this.bkTV = bkTV;
    this.bottomALayout = bottomALayout;
    this.bottomBLayout = bottomBLayout;
    this.bwrvChartLayout = bwrvChartLayout;
    this.bwrvTabTV = bwrvTabTV;
    this.bwv2ChartLayout = bwv2ChartLayout;
    this.bwv2TabTV = bwv2TabTV;
    this.bwv3ChartLayout = bwv3ChartLayout;
    this.bwv3TabTV = bwv3TabTV;
    this.bwvChartLayout = bwvChartLayout;
    this.bwvTabTV = bwvTabTV;
    this.calRVAIV = calRVAIV;
    this.calRVBIV = calRVBIV;
    this.calV2AIV = calV2AIV;
    this.calV2BIV = calV2BIV;
    this.calV3AIV = calV3AIV;
    this.calV3BIV = calV3BIV;
    this.clearAIV = clearAIV;
    this.clearBIV = clearBIV;
    this.deleteAIV = deleteAIV;
    this.fParamLayout = fParamLayout;
    this.fValueTV = fValueTV;
    this.fitAIV = fitAIV;
    this.fitBIV = fitBIV;
    this.getValueAIV = getValueAIV;
    this.getValueBIV = getValueBIV;
    this.radioGroup = radioGroup;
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

  /**
   * Returns the same RelativeLayout that was passed to bind, typed narrower than the interface's
   * View so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a detached tree. It passes a null parent and false, so the inflater gives
   * the root no layout params from a parent, and the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static LayoutWorkSpeedABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because the method calls
   * parent.addView directly. With a null parent and true it throws NullPointerException before
   * bind runs.
   */
  @NonNull
  public static LayoutWorkSpeedABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asks to attach, so that
    // inflate returns the layout's own root rather than the parent. Passing parent still lets the
    // inflater build the root's layout params from the parent's type.
    View root = inflater.inflate(R.layout.layout_work_speed_a, parent, false);
    // Attaching by hand after inflation keeps root pointing at the new view, which bind needs as
    // its starting point. addView with one argument puts it after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true and bind then throws for a missing view, the root remains added
    // to parent, since nothing here removes it.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order and stops at the first one that is absent. Lookups search
   * rootView's descendants by ID and take the first match found.
   */
  @NonNull
  public static LayoutWorkSpeedABinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Because it is overwritten just before each lookup,
    // after a break it names exactly the view that was missing.
    int id;
    // Labeled block used as a jump target. A failed lookup breaks out to the error path below,
    // while the success path returns from inside the block, so reaching the code after the block
    // always means a view was missing.
    missingId: {
      id = R.id.aCartTV;
      // findChildViewById infers its result type from the local variable. A view of a different
      // class under this ID therefore throws ClassCastException here rather than yielding null;
      // only absence goes through the missingId path.
      TextView aCartTV = ViewBindings.findChildViewById(rootView, id);
      if (aCartTV == null) {
        break missingId;
      }

      id = R.id.aChartLayout;
      RelativeLayout aChartLayout = ViewBindings.findChildViewById(rootView, id);
      // Example: if aCartTV exists but aChartLayout does not, the first check passes, and this
      // check breaks with id still set to R.id.aChartLayout. The exception message then names that
      // resource.
      if (aChartLayout == null) {
        break missingId;
      }

      id = R.id.aDistanceET;
      CustomizeEditText aDistanceET = ViewBindings.findChildViewById(rootView, id);
      if (aDistanceET == null) {
        break missingId;
      }

      id = R.id.aDistanceTV;
      TextView aDistanceTV = ViewBindings.findChildViewById(rootView, id);
      if (aDistanceTV == null) {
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
      WorkSpeedATable aTable = ViewBindings.findChildViewById(rootView, id);
      if (aTable == null) {
        break missingId;
      }

      id = R.id.aTypeRB;
      RadioButton aTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (aTypeRB == null) {
        break missingId;
      }

      id = R.id.afxChartLayout;
      LinearLayout afxChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (afxChartLayout == null) {
        break missingId;
      }

      id = R.id.afxTabTV;
      TextView afxTabTV = ViewBindings.findChildViewById(rootView, id);
      if (afxTabTV == null) {
        break missingId;
      }

      id = R.id.akTV;
      TextView akTV = ViewBindings.findChildViewById(rootView, id);
      if (akTV == null) {
        break missingId;
      }

      id = R.id.awrvChartLayout;
      LinearLayout awrvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (awrvChartLayout == null) {
        break missingId;
      }

      id = R.id.awrvTabTV;
      TextView awrvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (awrvTabTV == null) {
        break missingId;
      }

      id = R.id.awv2ChartLayout;
      LinearLayout awv2ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (awv2ChartLayout == null) {
        break missingId;
      }

      id = R.id.awv2TabTV;
      TextView awv2TabTV = ViewBindings.findChildViewById(rootView, id);
      if (awv2TabTV == null) {
        break missingId;
      }

      id = R.id.awv3ChartLayout;
      LinearLayout awv3ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (awv3ChartLayout == null) {
        break missingId;
      }

      id = R.id.awv3TabTV;
      TextView awv3TabTV = ViewBindings.findChildViewById(rootView, id);
      if (awv3TabTV == null) {
        break missingId;
      }

      id = R.id.awvChartLayout;
      LinearLayout awvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (awvChartLayout == null) {
        break missingId;
      }

      id = R.id.awvTabTV;
      TextView awvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (awvTabTV == null) {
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
      WorkSpeedBTable bTable = ViewBindings.findChildViewById(rootView, id);
      if (bTable == null) {
        break missingId;
      }

      id = R.id.bTypeRB;
      RadioButton bTypeRB = ViewBindings.findChildViewById(rootView, id);
      if (bTypeRB == null) {
        break missingId;
      }

      id = R.id.bfxChartLayout;
      LinearLayout bfxChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bfxChartLayout == null) {
        break missingId;
      }

      id = R.id.bfxTabTV;
      TextView bfxTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bfxTabTV == null) {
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

      id = R.id.bwrvChartLayout;
      LinearLayout bwrvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bwrvChartLayout == null) {
        break missingId;
      }

      id = R.id.bwrvTabTV;
      TextView bwrvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bwrvTabTV == null) {
        break missingId;
      }

      id = R.id.bwv2ChartLayout;
      LinearLayout bwv2ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bwv2ChartLayout == null) {
        break missingId;
      }

      id = R.id.bwv2TabTV;
      TextView bwv2TabTV = ViewBindings.findChildViewById(rootView, id);
      if (bwv2TabTV == null) {
        break missingId;
      }

      id = R.id.bwv3ChartLayout;
      LinearLayout bwv3ChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bwv3ChartLayout == null) {
        break missingId;
      }

      id = R.id.bwv3TabTV;
      TextView bwv3TabTV = ViewBindings.findChildViewById(rootView, id);
      if (bwv3TabTV == null) {
        break missingId;
      }

      id = R.id.bwvChartLayout;
      LinearLayout bwvChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (bwvChartLayout == null) {
        break missingId;
      }

      id = R.id.bwvTabTV;
      TextView bwvTabTV = ViewBindings.findChildViewById(rootView, id);
      if (bwvTabTV == null) {
        break missingId;
      }

      id = R.id.calRVAIV;
      ImageView calRVAIV = ViewBindings.findChildViewById(rootView, id);
      if (calRVAIV == null) {
        break missingId;
      }

      id = R.id.calRVBIV;
      ImageView calRVBIV = ViewBindings.findChildViewById(rootView, id);
      if (calRVBIV == null) {
        break missingId;
      }

      id = R.id.calV2AIV;
      ImageView calV2AIV = ViewBindings.findChildViewById(rootView, id);
      if (calV2AIV == null) {
        break missingId;
      }

      id = R.id.calV2BIV;
      ImageView calV2BIV = ViewBindings.findChildViewById(rootView, id);
      if (calV2BIV == null) {
        break missingId;
      }

      id = R.id.calV3AIV;
      ImageView calV3AIV = ViewBindings.findChildViewById(rootView, id);
      if (calV3AIV == null) {
        break missingId;
      }

      id = R.id.calV3BIV;
      ImageView calV3BIV = ViewBindings.findChildViewById(rootView, id);
      if (calV3BIV == null) {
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

      // Looked up as a plain View because what the binding keeps is the included layout's own
      // binding, not the view. Only its presence is checked at this point.
      id = R.id.topLayout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }
      // Built as soon as the view is found, before vNameTV and the later views are checked. This
      // nested binding, not the View, is what reaches the constructor's topLayout parameter.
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

      // Last lookup. Once it passes, every field argument is non-null, which is what the @NonNull
      // annotations on the fields promise.
      id = R.id.zeroBIV;
      ImageView zeroBIV = ViewBindings.findChildViewById(rootView, id);
      if (zeroBIV == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; if rootView is another type, this
      // throws ClassCastException even though all children were found. The arguments follow the
      // constructor's parameter order one for one, with binding_topLayout in the topLayout slot.
      return new LayoutWorkSpeedABinding((RelativeLayout) rootView, aCartTV, aChartLayout, aDistanceET,
          aDistanceTV, aETLayout, aQualityET, aTable, aTypeRB, afxChartLayout, afxTabTV, akTV,
          awrvChartLayout, awrvTabTV, awv2ChartLayout, awv2TabTV, awv3ChartLayout, awv3TabTV,
          awvChartLayout, awvTabTV, bCartTV, bChartLayout, bETLayout, bQualityET, bTable, bTypeRB,
          bfxChartLayout, bfxTabTV, bkTV, bottomALayout, bottomBLayout, bwrvChartLayout, bwrvTabTV,
          bwv2ChartLayout, bwv2TabTV, bwv3ChartLayout, bwv3TabTV, bwvChartLayout, bwvTabTV,
          calRVAIV, calRVBIV, calV2AIV, calV2BIV, calV3AIV, calV3BIV, clearAIV, clearBIV,
          deleteAIV, fParamLayout, fValueTV, fitAIV, fitBIV, getValueAIV, getValueBIV, radioGroup,
          startAIV, startBIV, stopAIV, stopBIV, binding_topLayout, vNameTV, vParamLayout, vValueTV,
          zeroAIV, zeroBIV);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry, so the message is readable. It throws Resources.NotFoundException if the
    // ID cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an empty
    // field. For the case traced above, the message ends with the name ending in :id/aChartLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
