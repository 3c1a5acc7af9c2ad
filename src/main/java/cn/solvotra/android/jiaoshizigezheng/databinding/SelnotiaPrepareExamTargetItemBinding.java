/*
 * Holds typed references to a list item's arrow, tip text and title, so callers need no repeated
 * lookups. Both inflate overloads end in bind, which finds the children by ID and stops at the
 * first one that is absent. When all three are found, it wraps them with the root.
 */
package cn.solvotra.android.jiaoshizigezheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.jiaoshizigezheng.R;

/**
 * Binds the three child views of selnotia__prepare_exam_target_item, whose root must be a
 * ConstraintLayout.
 */
public final class SelnotiaPrepareExamTargetItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView disableTip;

  @NonNull
  public final TextView tvTitle;

  public SelnotiaPrepareExamTargetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView disableTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.disableTip = disableTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPrepareExamTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPrepareExamTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view. Parent only shapes the layout params here,
    // and the view is added explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.selnotia__prepare_exam_target_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPrepareExamTargetItemBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup record its name and jump straight to the single
    // throw below. For example, a layout that has arrow but no disableTip reports "disableTip" and
    // never looks up tvTitle.
    missingView: {
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        missingId = "arrow";
        break missingView;
      }

      TextView disableTip = rootView.findViewById(R.id.disableTip);
      if (disableTip == null) {
        missingId = "disableTip";
        break missingView;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      // The cast throws ClassCastException if the given view is not a ConstraintLayout, even when
      // all three children were found.
      return new SelnotiaPrepareExamTargetItemBinding((ConstraintLayout) rootView, arrow, disableTip,
          tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
