/*
 * Holds typed references to the views of the selnotia__rank_user_info_layout layout: a
 * LinearLayout root with an avatar image, a nested LinearLayout and description, name and rank
 * texts. inflate builds the view tree and always finishes by calling bind. bind finds each of the
 * five children by id and returns an instance only once all are present; otherwise it throws a
 * NullPointerException naming the first one missing.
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

public final class SelnotiaRankUserInfoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * A LinearLayout found inside the root by ll_user_info, held separately from rootView.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  public SelnotiaRankUserInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llUserInfo, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llUserInfo = llUserInfo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaRankUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaRankUserInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent's layout params apply. The view
    // is added to the parent only when attachToParent is true, and a null parent then raises
    // NullPointerException.
    View root = inflater.inflate(R.layout.selnotia__rank_user_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaRankUserInfoLayoutBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    // Lookups run in the order ivAvatar, llUserInfo, tvDesc, tvName, tvRank. If both tv_desc and
    // tv_rank are absent, only "tvDesc" is reported, because the break happens at the first
    // failure.
    missingId: {
      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "llUserInfo";
      LinearLayout llUserInfo = rootView.findViewById(R.id.ll_user_info);
      if (llUserInfo == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvRank";
      TextView tvRank = rootView.findViewById(R.id.tv_rank);
      if (tvRank == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast raises ClassCastException.
      return new SelnotiaRankUserInfoLayoutBinding((LinearLayout) rootView, ivAvatar, llUserInfo,
          tvDesc, tvName, tvRank);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
