/*
 * Wraps an inflated ebook item layout so callers reach its LinearLayout root, cover image and name
 * text through typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * finds each child by id and either builds the binding or throws naming the first absent view.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * Binds selnotia__home_ebook_item; the fields are final and set once, from bind.
 */
public final class SelnotiaHomeEbookItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView name;

    public SelnotiaHomeEbookItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.cover = cover;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaHomeEbookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaHomeEbookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // while the parent still supplies layout params; attaching is done by hand, which then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.selnotia__home_ebook_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaHomeEbookItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "cover";
            // Casting null is legal, so the null check below still catches a missing id, while a
            // view of another class under this id throws ClassCastException instead.
            ImageView cover = (ImageView) rootView.findViewById(R.id.cover);
            if (cover == null) {
                break missingId;
            }

            missingId = "name";
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name == null) {
                break missingId;
            }

            // The root itself is cast to LinearLayout, so a layout with a different root class
            // fails only here.
            return new SelnotiaHomeEbookItemBinding((LinearLayout) rootView, cover, name);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
