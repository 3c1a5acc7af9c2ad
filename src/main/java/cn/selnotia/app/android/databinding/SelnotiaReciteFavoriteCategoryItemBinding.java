/*
 * Holds typed references to the views of the selnotia__recite_favorite_category_item layout: a
 * LinearLayout root with two images and count and title texts. inflate builds the view tree and
 * passes it to bind. bind checks the four ids in order and builds the binding only when all
 * resolve. Otherwise it throws a NullPointerException that names the first field whose view is
 * absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaReciteFavoriteCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  public SelnotiaReciteFavoriteCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivToggle, @NonNull TextView tvCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivToggle = ivToggle;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteFavoriteCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteFavoriteCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater, but adding the view to it happens
    // separately and only when attachToParent is true; a null parent then raises
    // NullPointerException.
    View root = inflater.inflate(R.layout.selnotia__recite_favorite_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteFavoriteCategoryItemBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    // Order is ivArrow, ivToggle, tvCount, tvTitle. For example, if iv_toggle is the only absent
    // id, the message ends in "ivToggle" and tv_count and tv_title are never looked up.
    missingId: {
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      missingId = "ivToggle";
      ImageView ivToggle = rootView.findViewById(R.id.iv_toggle);
      if (ivToggle == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The outer view must be a LinearLayout; any other root type raises ClassCastException even
      // when all four children exist.
      return new SelnotiaReciteFavoriteCategoryItemBinding((LinearLayout) rootView, ivArrow, ivToggle,
          tvCount, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
