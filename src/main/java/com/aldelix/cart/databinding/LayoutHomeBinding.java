/*
 * Wraps the layout_home view tree in an object whose public final fields point at its named child
 * views, so callers reach bluetoothIV, homeWindow, versionTV and the rest without doing their own
 * lookups. Either inflate overload builds the tree from R.layout.layout_home and hands its root to
 * bind. bind resolves the thirteen ids in a fixed order and either constructs the holder or throws
 * on the first id it cannot find. bind can also be called directly on a tree inflated elsewhere,
 * provided that tree's root is a RelativeLayout.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;
import com.aldelix.cart.view.widget.BottomWindowContainer;
import com.aldelix.cart.view.widget.HomeWindow;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * returned a view, so no field is null once an instance exists.
 */
public final class LayoutHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetoothIV;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final BottomWindowContainer containerWindow;

  @NonNull
  public final ImageView dataIV;

  @NonNull
  public final RelativeLayout dataLayout;

  @NonNull
  public final ImageView historyIV;

  @NonNull
  public final RelativeLayout historyLayout;

  @NonNull
  public final ImageView homeIV;

  @NonNull
  public final RelativeLayout homeLayout;

  @NonNull
  public final HomeWindow homeWindow;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView versionTV;

  private LayoutHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bluetoothIV, @NonNull RelativeLayout bottomLayout,
      @NonNull BottomWindowContainer containerWindow, @NonNull ImageView dataIV,
      @NonNull RelativeLayout dataLayout, @NonNull ImageView historyIV,
      @NonNull RelativeLayout historyLayout, @NonNull ImageView homeIV,
      @NonNull RelativeLayout homeLayout, @NonNull HomeWindow homeWindow,
      @NonNull ImageView settingImg, @NonNull RelativeLayout topLayout, @NonNull TextView versionTV) {
    this.rootView = rootView;
    this.bluetoothIV = bluetoothIV;
    this.bottomLayout = bottomLayout;
    this.containerWindow = containerWindow;
    this.dataIV = dataIV;
    this.dataLayout = dataLayout;
    this.historyIV = historyIV;
    this.historyLayout = historyLayout;
    this.homeIV = homeIV;
    this.homeLayout = homeLayout;
    this.homeWindow = homeWindow;
    this.settingImg = settingImg;
    this.topLayout = topLayout;
    this.versionTV = versionTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere, so the caller must add getRoot() to the screen itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching: the parent only supplies layout
    // params, and addView below does the attaching, so the View returned is the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_home, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; reaching the return inside means all thirteen views were present.
    missingId: {
      // Lookups run in this order, so if both dataIV and versionTV were absent the error would
      // name dataIV.
      id = R.id.bluetoothIV;
      ImageView bluetoothIV = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIV == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.containerWindow;
      BottomWindowContainer containerWindow = ViewBindings.findChildViewById(rootView, id);
      if (containerWindow == null) {
        break missingId;
      }

      id = R.id.dataIV;
      ImageView dataIV = ViewBindings.findChildViewById(rootView, id);
      if (dataIV == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      RelativeLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.historyIV;
      ImageView historyIV = ViewBindings.findChildViewById(rootView, id);
      if (historyIV == null) {
        break missingId;
      }

      id = R.id.historyLayout;
      RelativeLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.homeIV;
      ImageView homeIV = ViewBindings.findChildViewById(rootView, id);
      if (homeIV == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      RelativeLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.homeWindow;
      HomeWindow homeWindow = ViewBindings.findChildViewById(rootView, id);
      if (homeWindow == null) {
        break missingId;
      }

      id = R.id.settingImg;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.versionTV;
      TextView versionTV = ViewBindings.findChildViewById(rootView, id);
      if (versionTV == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutHomeBinding((RelativeLayout) rootView, bluetoothIV, bottomLayout,
          containerWindow, dataIV, dataLayout, historyIV, historyLayout, homeIV, homeLayout,
          homeWindow, settingImg, topLayout, versionTV);
    }
    // Turns the last id tried into its full resource name, in package:id/name form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException, so callers that catch that type also catch a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
