/*
 * Binds the special HTML layout, whose only bound child is a FrameLayout with id web_layout.
 * inflate builds the tree from R.layout.activity_special_html and passes it to bind. bind throws a
 * NullPointerException naming that id when the container is absent, and otherwise wraps the root
 * and container in a new binding.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class ActivitySpecialHtmlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind looks this view up through R.id.web_layout, so renaming the id in the layout leaves that
   * reference unresolved and bind no longer compiles.
   */
  @NonNull
  public final FrameLayout webLayout;

  private ActivitySpecialHtmlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webLayout) {
    this.rootView = rootView;
    this.webLayout = webLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; addView
    // attaches afterwards, so attachToParent true with a null parent fails on that call.
    View root = inflater.inflate(R.layout.activity_special_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialHtmlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.web_layout;
      FrameLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the FrameLayout is found, so a root of
      // another type fails here with a ClassCastException instead of the missing-id exception.
      return new ActivitySpecialHtmlBinding((ConstraintLayout) rootView, webLayout);
    }
    // The message carries the full resource name, for example com.aldelix.cart:id/web_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
