/*
 * Binds the layout_banner_view layout: a RelativeLayout root holding a ViewPager and a
 * LinearLayout named lineIndicator. bind looks up both, lineIndicator first, and throws naming
 * whichever is missing first; both inflate overloads end in bind, and the fields never change
 * afterwards.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldelix.cart.R;

public final class LayoutBannerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind's two null checks are what keep both child fields non-null.
   */
  private LayoutBannerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lineIndicator, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.lineIndicator = lineIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root, not parent, comes back for bind; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBannerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.lineIndicator;
      LinearLayout lineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lineIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic lookup casts to ViewPager at this assignment, so a view of another class under
      // this id fails with ClassCastException rather than the missing-view error.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both lookups succeeded; only the RelativeLayout cast of the root can still fail.
      return new LayoutBannerViewBinding((RelativeLayout) rootView, lineIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
