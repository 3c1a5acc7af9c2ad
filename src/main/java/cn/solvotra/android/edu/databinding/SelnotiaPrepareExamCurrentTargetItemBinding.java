/*
 * Binds the current target item layout so callers get its LinearLayout root, an ImageView, a
 * TextView and a plain View as typed fields. inflate creates the view tree and delegates to bind,
 * which looks up iv_delete, tv_title and v_flag in that order and throws on the first one absent.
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
 * Binds selnotia__prepare_exam_current_target_item; vFlag is kept as a plain View, so its class is
 * not checked.
 */
public final class SelnotiaPrepareExamCurrentTargetItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vFlag;

    public SelnotiaPrepareExamCurrentTargetItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivDelete, @NonNull TextView tvTitle, @NonNull View vFlag) {
        this.rootView = rootView;
        this.ivDelete = ivDelete;
        this.tvTitle = tvTitle;
        this.vFlag = vFlag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelnotiaPrepareExamCurrentTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelnotiaPrepareExamCurrentTargetItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the item's own LinearLayout for bind; when
        // attachToParent is true the view is added by hand, so parent must be non-null then.
        View root = inflater.inflate(R.layout.selnotia__prepare_exam_current_target_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelnotiaPrepareExamCurrentTargetItemBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a failed lookup reports it
        String missingId;
        missingId: {
            missingId = "ivDelete";
            // A missing iv_delete breaks out before tv_title is looked up, so the message ends in
            // ivDelete even when other views are absent too.
            ImageView ivDelete = (ImageView) rootView.findViewById(R.id.iv_delete);
            if (ivDelete == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            missingId = "vFlag";
            // Being last, v_flag is reported missing only when iv_delete and tv_title were both
            // found.
            View vFlag = rootView.findViewById(R.id.v_flag);
            if (vFlag == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all three children are found, so a
            // differently typed root surfaces last.
            return new SelnotiaPrepareExamCurrentTargetItemBinding((LinearLayout) rootView, ivDelete,
                    tvTitle, vFlag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
