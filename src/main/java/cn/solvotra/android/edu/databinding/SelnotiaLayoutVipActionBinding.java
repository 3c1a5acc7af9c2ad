/*
 * Binds a ConstraintLayout that contains four vip action items, exposing each as its own item
 * binding rather than as a raw view. bind looks up the four item roots by id in order 0 to 3 and
 * passes each straight to SelnotiaLayoutItemVipActionBinding.bind, so a failure can come either
 * from a missing item root here or from a missing child inside an item. inflate is the usual entry
 * point and ends in the same bind.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;

/**
 * Binds selnotia__layout_vip_action, which includes four item layouts; each include is wrapped in its
 * own item binding.
 */
public final class SelnotiaLayoutVipActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Each item field wraps the view found under its own id, and that item binding's getRoot
     * returns this same view.
     */
    @NonNull
    public final SelnotiaLayoutItemVipActionBinding layoutVipItem0;

    @NonNull
    public final SelnotiaLayoutItemVipActionBinding layoutVipItem1;

    @NonNull
    public final SelnotiaLayoutItemVipActionBinding layoutVipItem2;

    @NonNull
    public final SelnotiaLayoutItemVipActionBinding layoutVipItem3;

    public SelnotiaLayoutVipActionBinding(@NonNull ConstraintLayout rootView,
            @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem0,
            @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem1,
            @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem2,
            @NonNull SelnotiaLayoutItemVipActionBinding layoutVipItem3) {
        this.rootView = rootView;
        this.layoutVipItem0 = layoutVipItem0;
        this.layoutVipItem1 = layoutVipItem1;
        this.layoutVipItem2 = layoutVipItem2;
        this.layoutVipItem3 = layoutVipItem3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaLayoutVipActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaLayoutVipActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so root stays the ConstraintLayout; attaching, when asked, is done
        // by addView and then needs a non-null parent.
        View root = inflater.inflate(R.layout.selnotia__layout_vip_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaLayoutVipActionBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "layoutVipItem0";
            // The found view is passed on as the item root and cast to LinearLayout there, so this
            // id must sit on the item's root view.
            View layoutVipItem0 = rootView.findViewById(R.id.layout_vip_item_0);
            if (layoutVipItem0 == null) {
                break missingId;
            }
            // Binding each item right after finding it means a missing child inside item 0 throws
            // from the item's bind, with that child's name, before items 1 to 3 are looked up;
            // missingId here only covers the four item roots.
            SelnotiaLayoutItemVipActionBinding binding_layoutVipItem0 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem0);

            missingId = "layoutVipItem1";
            View layoutVipItem1 = rootView.findViewById(R.id.layout_vip_item_1);
            if (layoutVipItem1 == null) {
                break missingId;
            }
            SelnotiaLayoutItemVipActionBinding binding_layoutVipItem1 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem1);

            missingId = "layoutVipItem2";
            View layoutVipItem2 = rootView.findViewById(R.id.layout_vip_item_2);
            if (layoutVipItem2 == null) {
                break missingId;
            }
            SelnotiaLayoutItemVipActionBinding binding_layoutVipItem2 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem2);

            missingId = "layoutVipItem3";
            View layoutVipItem3 = rootView.findViewById(R.id.layout_vip_item_3);
            if (layoutVipItem3 == null) {
                break missingId;
            }
            SelnotiaLayoutItemVipActionBinding binding_layoutVipItem3 = SelnotiaLayoutItemVipActionBinding.bind(layoutVipItem3);

            // The outer cast runs after all four items succeed, so a root that is not a
            // ConstraintLayout is reported last.
            return new SelnotiaLayoutVipActionBinding((ConstraintLayout) rootView,
                    binding_layoutVipItem0, binding_layoutVipItem1, binding_layoutVipItem2,
                    binding_layoutVipItem3);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
