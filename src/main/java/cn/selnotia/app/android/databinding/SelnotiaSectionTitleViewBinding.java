/*
 * Wraps the section title layout, a LinearLayout root with an action TextView and a title
 * TextView. Instances come from inflate, which inflates the layout and passes its root to bind, or
 * from calling bind on an existing view. Either way, bind confirms both children exist before
 * calling the constructor.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Wraps the action and title TextViews of selnotia__section_title_view, both required by bind.
 */
public final class SelnotiaSectionTitleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionAction;

  @NonNull
  public final TextView tvSectionTitle;

  public SelnotiaSectionTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionAction, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionAction = tvSectionAction;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching yields the section title root with layout params
    // from parent, and bind works on that root.
    View root = inflater.inflate(R.layout.selnotia__section_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSectionTitleViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // tvSectionAction is checked first, so a root with neither child reports "tvSectionAction"
    // rather than "tvSectionTitle".
    missingId: {
      missingId = "tvSectionAction";
      TextView tvSectionAction = rootView.findViewById(R.id.tv_section_action);
      if (tvSectionAction == null) {
        break missingId;
      }

      missingId = "tvSectionTitle";
      TextView tvSectionTitle = rootView.findViewById(R.id.tv_section_title);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; bind can be given
      // a view that inflate did not create.
      return new SelnotiaSectionTitleViewBinding((LinearLayout) rootView, tvSectionAction,
          tvSectionTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
