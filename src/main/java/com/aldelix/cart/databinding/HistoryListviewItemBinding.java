/*
 * Holds the history_listview_item layout, whose root must be a RelativeLayout, and exposes three
 * TextView children: indexTV, nameTV and timeTV. Both inflate overloads end in bind. bind looks up
 * the children in that order and either returns the holder or throws, naming the first child it
 * could not find. bind can also be called on a view that was inflated elsewhere.
 */
package com.aldelix.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldelix.cart.R;

public final class HistoryListviewItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView indexTV;

    @NonNull
    public final TextView nameTV;

    @NonNull
    public final TextView timeTV;

    private HistoryListviewItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView indexTV,
            @NonNull TextView nameTV,
            @NonNull TextView timeTV
    ) {
        this.rootView = rootView;
        this.indexTV = indexTV;
        this.nameTV = nameTV;
        this.timeTV = timeTV;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static HistoryListviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is left unattached and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    public static HistoryListviewItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passing false lets a non-null root supply layout params while the flag below controls
        // attachment.
        View view = inflater.inflate(R.layout.history_listview_item, root, false);
        // Calling addView on a null root throws NullPointerException, so attachToRoot true
        // requires a non-null root.
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static HistoryListviewItemBinding bind(@NonNull View rootView) {
        // Set just before each lookup so that, after a break, it identifies the child that was not
        // found.
        int viewId;
        // Leaving this block means a required child view was not found.
        missingId: {
            viewId = R.id.indexTV;
            TextView indexTV = ViewBindings.findChildViewById(rootView, viewId);
            if (indexTV == null) {
                break missingId;
            }

            viewId = R.id.nameTV;
            TextView nameTV = ViewBindings.findChildViewById(rootView, viewId);
            if (nameTV == null) {
                break missingId;
            }

            viewId = R.id.timeTV;
            TextView timeTV = ViewBindings.findChildViewById(rootView, viewId);
            if (timeTV == null) {
                break missingId;
            }

            // All three children were found, so the only remaining failure is a ClassCastException
            // if the root is not a RelativeLayout.
            return new HistoryListviewItemBinding((RelativeLayout) rootView, indexTV, nameTV, timeTV);
        }
        // Reached only by a break: if indexTV exists but nameTV does not, viewId is R.id.nameTV
        // and timeTV is never looked up.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
