/*
 * Binds the wisdom lab web layout: a LinearLayout root that holds one required WebView with id
 * experiment_webview. inflate creates the tree from R.layout.activity_wisdom_lab_web and calls
 * bind. bind returns a binding that holds the root and the WebView, or throws a
 * NullPointerException naming the id when the WebView is missing.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class ActivityWisdomLabWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById searches below the root, so the WebView must be a descendant of the
   * LinearLayout root and cannot be the root itself.
   */
  @NonNull
  public final WebView experimentWebview;

  private ActivityWisdomLabWebBinding(@NonNull LinearLayout rootView,
      @NonNull WebView experimentWebview) {
    this.rootView = rootView;
    this.experimentWebview = experimentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWisdomLabWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWisdomLabWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attachment is left to addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wisdom_lab_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWisdomLabWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.experiment_webview;
      WebView experimentWebview = ViewBindings.findChildViewById(rootView, id);
      if (experimentWebview == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the WebView is found, so a root of another type
      // fails here with a ClassCastException rather than the missing-id exception.
      return new ActivityWisdomLabWebBinding((LinearLayout) rootView, experimentWebview);
    }
    // The message carries the full resource name, for example
    // com.aldelix.cart:id/experiment_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
