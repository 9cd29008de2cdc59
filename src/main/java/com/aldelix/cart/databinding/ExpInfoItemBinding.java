/*
 * Holds the exp_info_item layout: five child views looked up by ID plus the RelativeLayout root,
 * which is also exposed as the public layout field. Either inflate overload builds the tree and
 * calls bind. bind checks the children in a fixed order and stops at the first one that is
 * missing, so the error names only that ID even if later ones are also absent.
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

public final class ExpInfoItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView indexIV;

    /**
     * This is the same object as the root and getRoot(). It is set by casting the root view, not
     * found by an ID lookup.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ImageView levelIV;

    @NonNull
    public final TextView nameTV;

    @NonNull
    public final TextView summaryTV;

    private ExpInfoItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView iconIV,
            @NonNull ImageView indexIV,
            @NonNull RelativeLayout layout,
            @NonNull ImageView levelIV,
            @NonNull TextView nameTV,
            @NonNull TextView summaryTV
    ) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.indexIV = indexIV;
        this.layout = layout;
        this.levelIV = levelIV;
        this.nameTV = nameTV;
        this.summaryTV = summaryTV;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ExpInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is built without a parent container, so its root layout params are not filled
        // in from one.
        return inflate(inflater, null, false);
    }

    public static ExpInfoItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // A non-null root only supplies layout params here; adding the view to root happens only
        // when attachToRoot is true.
        View view = inflater.inflate(R.layout.exp_info_item, root, false);
        if (attachToRoot) {
            // Throws NullPointerException if attachToRoot is true and root is null.
            root.addView(view);
        }
        return bind(view);
    }

    public static ExpInfoItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the exception after the block reports the right ID.
        int viewId;
        // Leaving this block means a required child view was not found.
        missingId: {
            viewId = R.id.iconIV;
            ImageView iconIV = ViewBindings.findChildViewById(rootView, viewId);
            if (iconIV == null) {
                break missingId;
            }

            viewId = R.id.indexIV;
            ImageView indexIV = ViewBindings.findChildViewById(rootView, viewId);
            if (indexIV == null) {
                break missingId;
            }

            // Casting here, between two lookups, throws ClassCastException for a
            // non-RelativeLayout root only after iconIV and indexIV have been found.
            RelativeLayout layout = (RelativeLayout)rootView;

            viewId = R.id.levelIV;
            ImageView levelIV = ViewBindings.findChildViewById(rootView, viewId);
            if (levelIV == null) {
                break missingId;
            }

            viewId = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, viewId);
            if (nameTV == null) {
                break missingId;
            }

            viewId = R.id.summaryTV;
            TextView summaryTV = ViewBindings.findChildViewById(rootView, viewId);
            if (summaryTV == null) {
                break missingId;
            }

            // layout is passed twice, as both rootView and the public layout field, so both refer
            // to one view.
            return new ExpInfoItemBinding(layout, iconIV, indexIV, layout, levelIV, nameTV, summaryTV);
        }
        // For example, if iconIV, indexIV and levelIV are found but nameTV is not, viewId is
        // R.id.nameTV here. summaryTV is never checked in that case.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
