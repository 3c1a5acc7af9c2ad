/*
 * Maps one vip action item layout to a LinearLayout root, a cover image and two text views.
 * Callers either inflate a fresh item or pass an existing view to bind; bind checks iv_cover,
 * tv_sub_title and tv_title in that order and throws on the first one absent.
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
 * Binds one vip action item; SelnotiaLayoutVipActionBinding reuses bind for each of its four included
 * items.
 */
public final class SelnotiaLayoutItemVipActionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    public SelnotiaLayoutItemVipActionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivCover, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaLayoutItemVipActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaLayoutItemVipActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned root as the item itself, which bind needs
        // to cast; the parent only lends layout params unless attachToParent adds the view.
        View root = inflater.inflate(R.layout.selnotia__layout_item_vip_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaLayoutItemVipActionBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "ivCover";
            // findViewById also matches the root itself, so an iv_cover id placed on the root
            // LinearLayout would be returned here and then fail the ImageView cast.
            ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "tvSubTitle";
            TextView tvSubTitle = (TextView) rootView.findViewById(R.id.tv_sub_title);
            if (tvSubTitle == null) {
                break missingId;
            }

            missingId = "tvTitle";
            // tv_title is checked last, so with tv_sub_title and tv_title both absent the message
            // ends in tvSubTitle.
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a wrongly typed root is only reported once all three
            // children were found.
            return new SelnotiaLayoutItemVipActionBinding((LinearLayout) rootView, ivCover,
                    tvSubTitle, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
