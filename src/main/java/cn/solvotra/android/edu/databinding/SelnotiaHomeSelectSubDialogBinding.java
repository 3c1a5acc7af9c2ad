/*
 * Holds typed references to the select sub dialog layout: a LinearLayout root, a RecyclerView and
 * two further views looked up by id. inflate builds the view tree, optionally adds it to a parent,
 * and hands the root to bind, which checks all three children in a fixed order before constructing
 * the binding.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * Binds selnotia__home_select_sub_dialog; viewFill and viewOverlay are plain Views, so any view class
 * with those ids is accepted.
 */
public final class SelnotiaHomeSelectSubDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final View viewFill;

    @NonNull
    public final View viewOverlay;

    public SelnotiaHomeSelectSubDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull View viewFill, @NonNull View viewOverlay) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.viewFill = viewFill;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaHomeSelectSubDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaHomeSelectSubDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the inflated layout rather than the parent; when
        // attachToParent is true the view is added afterwards, so parent must then be non-null.
        View root = inflater.inflate(R.layout.selnotia__home_select_sub_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaHomeSelectSubDialogBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "recycleView";
            // A null result leaves missingId as recycleView, so the exception names this field
            // rather than a later one.
            RecyclerView recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            missingId = "viewFill";
            // Reached only after recycle_view was found; if both it and view_fill are missing, the
            // message names recycleView because lookups stop at the first gap.
            View viewFill = rootView.findViewById(R.id.view_fill);
            if (viewFill == null) {
                break missingId;
            }

            missingId = "viewOverlay";
            View viewOverlay = rootView.findViewById(R.id.view_overlay);
            if (viewOverlay == null) {
                break missingId;
            }

            // On success this return leaves the method, so the throw below is reached only through
            // a break.
            return new SelnotiaHomeSelectSubDialogBinding((LinearLayout) rootView, recycleView,
                    viewFill, viewOverlay);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
