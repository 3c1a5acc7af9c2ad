/*
 * Gives typed, null-checked access to the prepare exam activity layout: a LinearLayout root
 * holding a FrameLayout, an ImageView, two LinearLayouts, two RecyclerViews, a SettingItem, a
 * StateLayout and three TextViews. Callers obtain an instance through inflate, which creates the
 * tree and hands it to bind, or by calling bind on an existing tree. bind walks the ids in the
 * same order as the constructor's parameters, casting each result to the field's declared type,
 * and the constructor only stores the views it receives.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.widget.SettingItem;

/**
 * Binds selnotia__prepare_exam_activity; all eleven child views are required, and bind fails on the
 * first one missing.
 */
public final class SelnotiaPrepareExamActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llSelected;

    @NonNull
    public final LinearLayout llUnselected;

    /**
     * recyclerView and recyclerViewSelected share a class, so swapping the recycler_view and
     * recycler_view_selected ids in the layout would pass bind unnoticed.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RecyclerView recyclerViewSelected;

    /**
     * SettingItem and StateLayout are imported from outside this package; bind casts to them, so
     * the layout must use these classes or subclasses of them.
     */
    @NonNull
    public final SettingItem settingCity;

    @NonNull
    public final StateLayout stateLayout;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow the field order; a caller building this directly must keep the two
     * RecyclerViews and the three TextViews in their slots, since same-typed arguments can be
     * swapped without a compile error.
     */
    public SelnotiaPrepareExamActivityBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flTitle, @NonNull ImageView ivBack,
            @NonNull LinearLayout llSelected, @NonNull LinearLayout llUnselected,
            @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewSelected,
            @NonNull SettingItem settingCity, @NonNull StateLayout stateLayout,
            @NonNull TextView tvCheck, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivBack = ivBack;
        this.llSelected = llSelected;
        this.llUnselected = llUnselected;
        this.recyclerView = recyclerView;
        this.recyclerViewSelected = recyclerViewSelected;
        this.settingCity = settingCity;
        this.stateLayout = stateLayout;
        this.tvCheck = tvCheck;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaPrepareExamActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaPrepareExamActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with attachToRoot false returns the LinearLayout itself, the view bind expects;
        // had it attached, the parent would be returned and the root cast in bind would target the
        // wrong view.
        View root = inflater.inflate(R.layout.selnotia__prepare_exam_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaPrepareExamActivityBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "flTitle";
            FrameLayout flTitle = (FrameLayout) rootView.findViewById(R.id.fl_title);
            if (flTitle == null) {
                break missingId;
            }

            missingId = "ivBack";
            ImageView ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            missingId = "llSelected";
            LinearLayout llSelected = (LinearLayout) rootView.findViewById(R.id.ll_selected);
            if (llSelected == null) {
                break missingId;
            }

            missingId = "llUnselected";
            LinearLayout llUnselected = (LinearLayout) rootView.findViewById(R.id.ll_unselected);
            if (llUnselected == null) {
                break missingId;
            }

            missingId = "recyclerView";
            // For example, a layout lacking only recycler_view passes the first four checks and
            // breaks here, so the exception message ends in recyclerView.
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "recyclerViewSelected";
            RecyclerView recyclerViewSelected = (RecyclerView) rootView.findViewById(R.id.recycler_view_selected);
            if (recyclerViewSelected == null) {
                break missingId;
            }

            missingId = "settingCity";
            SettingItem settingCity = (SettingItem) rootView.findViewById(R.id.setting_city);
            if (settingCity == null) {
                break missingId;
            }

            missingId = "stateLayout";
            // A view of another class under state_layout throws ClassCastException from this cast,
            // not the NullPointerException below, since only null results break out.
            StateLayout stateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);
            if (stateLayout == null) {
                break missingId;
            }

            missingId = "tvCheck";
            TextView tvCheck = (TextView) rootView.findViewById(R.id.tv_check);
            if (tvCheck == null) {
                break missingId;
            }

            missingId = "tvConfirm";
            TextView tvConfirm = (TextView) rootView.findViewById(R.id.tv_confirm);
            if (tvConfirm == null) {
                break missingId;
            }

            missingId = "tvTitle";
            // tv_title is the last check; with several views missing only the earliest in this
            // order is reported, so repairing one may reveal the next.
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Reaching this return means all eleven lookups succeeded; the root cast here is the
            // only check on the root's class.
            return new SelnotiaPrepareExamActivityBinding((LinearLayout) rootView, flTitle, ivBack,
                    llSelected, llUnselected, recyclerView, recyclerViewSelected, settingCity,
                    stateLayout, tvCheck, tvConfirm, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
