/*
 * Wraps the add item layout in a binding exposing its FrameLayout root and one title view; inflate
 * builds the tree and bind validates it before construction.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * Binds selnotia__prepare_exam_add_item_biner: a FrameLayout root with one tv_title, the same shape
 * as SelnotiaHomePrepareExamItemBinding.
 */
public final class SelnotiaPrepareExamAddItemBinerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    public SelnotiaPrepareExamAddItemBinerBinding(@NonNull FrameLayout rootView,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaPrepareExamAddItemBinerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaPrepareExamAddItemBinerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the FrameLayout itself, which bind
        // then casts; the optional addView afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.selnotia__prepare_exam_add_item_biner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaPrepareExamAddItemBinerBinding bind(@NonNull View rootView) {
        // tv_title is matched on the root as well as its descendants, and a non-TextView under
        // this id throws ClassCastException before the null check.
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        if (tvTitle == null) {
            // The message is fixed to tvTitle because this is the only view checked.
            throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
        }
        return new SelnotiaPrepareExamAddItemBinerBinding((FrameLayout) rootView, tvTitle);
    }
}
