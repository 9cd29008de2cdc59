/*
 * Holds the gridview_item_image layout, whose root must be a RelativeLayout, with two image
 * children: checkIV and iconIV. inflate creates the tree and calls bind. bind finds both children
 * and throws with the missing ID's name if either is absent.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class GridviewItemImageBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkIV;

    @NonNull
    public final ImageView iconIV;

    private GridviewItemImageBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView checkIV,
            @NonNull ImageView iconIV
    ) {
        this.rootView = rootView;
        this.checkIV = checkIV;
        this.iconIV = iconIV;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static GridviewItemImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is neither attached nor given layout params by a
        // container.
        return inflate(inflater, null, false);
    }

    public static GridviewItemImageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // When root is non-null it is used only for layout params; attaching happens below if the
        // flag asks for it.
        View view = inflater.inflate(R.layout.gridview_item_image, root, false);
        // A true flag with a null root throws NullPointerException at addView.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static GridviewItemImageBinding bind(@NonNull View rootView) {
        // Records which ID is being checked so the failure message can name it.
        int viewId;
        // Leaving this block means a required child view was not found.
        missingId: {
            viewId = R.id.checkIV;
            ImageView checkIV = ViewBindings.findChildViewById(rootView, viewId);
            if (checkIV == null) {
                break missingId;
            }

            viewId = R.id.iconIV;
            ImageView iconIV = ViewBindings.findChildViewById(rootView, viewId);
            if (iconIV == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is a different view type.
            return new GridviewItemImageBinding((RelativeLayout) rootView, checkIV, iconIV);
        }
        // If checkIV is missing, the break happens before iconIV is checked, so only R.id.checkIV
        // is reported.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
