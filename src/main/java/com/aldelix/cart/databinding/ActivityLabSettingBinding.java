/*
 * Binds the views of the lab setting layout into typed fields. inflate builds the tree from
 * R.layout.activity_lab_setting and hands it to bind, which looks up closeTV and then limitSwitch
 * by id and passes both, with the root, to the private constructor. A missing child stops binding
 * with a NullPointerException that names its id.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class ActivityLabSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView closeTV;

  @NonNull
  public final Switch limitSwitch;

  /**
   * This is the same ConstraintLayout object as rootView_, because bind passes the one cast root
   * for both arguments; getRoot returns the private field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ActivityLabSettingBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView closeTV,
      @NonNull Switch limitSwitch, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.closeTV = closeTV;
    this.limitSwitch = limitSwitch;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityLabSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, since the inflater is told not to
    // attach. addView attaches afterwards, so passing attachToParent true with a null parent
    // throws a NullPointerException on that call.
    View root = inflater.inflate(R.layout.activity_lab_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.closeTV;
      TextView closeTV = ViewBindings.findChildViewById(rootView, id);
      if (closeTV == null) {
        break missingId;
      }

      id = R.id.limitSwitch;
      Switch limitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (limitSwitch == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new ActivityLabSettingBinding((ConstraintLayout) rootView, closeTV, limitSwitch, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
