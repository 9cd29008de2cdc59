/*
 * Holds the draw_lines layout, whose root must be a RelativeLayout, and exposes its three required
 * children as fields. The inflate overloads build the view tree and pass it to bind. bind finds
 * each child by ID and either returns the holder or throws with the name of the first ID it could
 * not find.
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

import com.aldelix.cart.R;
import com.aldelix.cart.view.MarqueeTextView;

public final class DrawLinesBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout lineLayout;

    @NonNull
    public final MarqueeTextView lineNameTV;

    @NonNull
    public final LinearLayout pointLayout;

    private DrawLinesBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout lineLayout,
            @NonNull MarqueeTextView lineNameTV,
            @NonNull LinearLayout pointLayout
    ) {
        this.rootView = rootView;
        this.lineLayout = lineLayout;
        this.lineNameTV = lineNameTV;
        this.pointLayout = pointLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DrawLinesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    public static DrawLinesBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing false means a non-null root only supplies layout params, while attaching is left
        // to the flag below.
        View view = inflater.inflate(R.layout.draw_lines, root, false);
        // If attachToRoot is true, root must be non-null, because addView is called on it.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DrawLinesBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up so the error after the block can name the missing
        // child.
        int viewId;
        // Leaving this block means a required child view was not found.
        missingId: {
            viewId = R.id.lineLayout;
            LinearLayout lineLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (lineLayout == null) {
                break missingId;
            }

            viewId = R.id.lineNameTV;
            MarqueeTextView lineNameTV = ViewBindings.findChildViewById(rootView, viewId);
            if (lineNameTV == null) {
                break missingId;
            }

            viewId = R.id.pointLayout;
            LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, viewId);
            if (pointLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given view is not a RelativeLayout.
            return new DrawLinesBinding((RelativeLayout) rootView, lineLayout, lineNameTV, pointLayout);
        }
        // Reached only by a break: if lineLayout and lineNameTV are found but pointLayout is not,
        // viewId still holds R.id.pointLayout, so the message names that resource.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
