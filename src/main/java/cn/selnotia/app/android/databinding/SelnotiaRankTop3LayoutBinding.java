/*
 * Holds typed references to the views of the selnotia__rank_top3_layout layout: a LinearLayout
 * root holding three numbered slots, each with an avatar image and name, rank, score and time
 * texts. The one-argument inflate passes to the three-argument inflate, which inflates the layout
 * and hands the new view to bind. bind can also be called directly on a view that is already
 * inflated. bind looks up all fifteen children by id in a fixed order and builds an instance only
 * when every one is found, so a constructed binding never holds a missing view.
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

public final class SelnotiaRankTop3LayoutBinding implements ViewBinding {
  /**
   * Outermost view of the layout and the value getRoot returns; it is the same object that was
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Fields ending in 1, 2 and 3 form three parallel slots, and each comes from the id with the
   * matching suffix. For example, ivAvatar2 is read from iv_avatar_2 and tvTime3 from tv_time_3.
   */
  @NonNull
  public final ImageView ivAvatar1;

  @NonNull
  public final ImageView ivAvatar2;

  @NonNull
  public final ImageView ivAvatar3;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvRank3;

  @NonNull
  public final TextView tvScore1;

  @NonNull
  public final TextView tvScore2;

  @NonNull
  public final TextView tvScore3;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  @NonNull
  public final TextView tvTime3;

  public SelnotiaRankTop3LayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar1,
      @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3, @NonNull TextView tvName1,
      @NonNull TextView tvName2, @NonNull TextView tvName3, @NonNull TextView tvRank1,
      @NonNull TextView tvRank2, @NonNull TextView tvRank3, @NonNull TextView tvScore1,
      @NonNull TextView tvScore2, @NonNull TextView tvScore3, @NonNull TextView tvTime1,
      @NonNull TextView tvTime2, @NonNull TextView tvTime3) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvScore1 = tvScore1;
    this.tvScore2 = tvScore2;
    this.tvScore3 = tvScore3;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
    this.tvTime3 = tvTime3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the view is not attached anywhere.
   */
  @NonNull
  public static SelnotiaRankTop3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaRankTop3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false, so its layout params still apply
    // but attaching stays under this method's control. When attachToParent is true, addView runs
    // afterwards, and a null parent then raises NullPointerException before bind is reached.
    View root = inflater.inflate(R.layout.selnotia__rank_top3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaRankTop3LayoutBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    // Each step writes the field name into missingId before its lookup, so a break leaves the name
    // of the first absent view. The statement after this block runs only after such a break. For
    // example, if iv_avatar_1 and iv_avatar_2 exist but iv_avatar_3 does not, the message ends in
    // "ivAvatar3" and the twelve later ids are never looked up.
    missingId: {
      missingId = "ivAvatar1";
      ImageView ivAvatar1 = rootView.findViewById(R.id.iv_avatar_1);
      if (ivAvatar1 == null) {
        break missingId;
      }

      missingId = "ivAvatar2";
      ImageView ivAvatar2 = rootView.findViewById(R.id.iv_avatar_2);
      if (ivAvatar2 == null) {
        break missingId;
      }

      missingId = "ivAvatar3";
      ImageView ivAvatar3 = rootView.findViewById(R.id.iv_avatar_3);
      if (ivAvatar3 == null) {
        break missingId;
      }

      missingId = "tvName1";
      TextView tvName1 = rootView.findViewById(R.id.tv_name_1);
      if (tvName1 == null) {
        break missingId;
      }

      missingId = "tvName2";
      TextView tvName2 = rootView.findViewById(R.id.tv_name_2);
      if (tvName2 == null) {
        break missingId;
      }

      missingId = "tvName3";
      TextView tvName3 = rootView.findViewById(R.id.tv_name_3);
      if (tvName3 == null) {
        break missingId;
      }

      missingId = "tvRank1";
      TextView tvRank1 = rootView.findViewById(R.id.tv_rank_1);
      if (tvRank1 == null) {
        break missingId;
      }

      missingId = "tvRank2";
      TextView tvRank2 = rootView.findViewById(R.id.tv_rank_2);
      if (tvRank2 == null) {
        break missingId;
      }

      missingId = "tvRank3";
      TextView tvRank3 = rootView.findViewById(R.id.tv_rank_3);
      if (tvRank3 == null) {
        break missingId;
      }

      missingId = "tvScore1";
      TextView tvScore1 = rootView.findViewById(R.id.tv_score_1);
      if (tvScore1 == null) {
        break missingId;
      }

      missingId = "tvScore2";
      TextView tvScore2 = rootView.findViewById(R.id.tv_score_2);
      if (tvScore2 == null) {
        break missingId;
      }

      missingId = "tvScore3";
      TextView tvScore3 = rootView.findViewById(R.id.tv_score_3);
      if (tvScore3 == null) {
        break missingId;
      }

      missingId = "tvTime1";
      TextView tvTime1 = rootView.findViewById(R.id.tv_time_1);
      if (tvTime1 == null) {
        break missingId;
      }

      missingId = "tvTime2";
      TextView tvTime2 = rootView.findViewById(R.id.tv_time_2);
      if (tvTime2 == null) {
        break missingId;
      }

      missingId = "tvTime3";
      TextView tvTime3 = rootView.findViewById(R.id.tv_time_3);
      if (tvTime3 == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; any other type raises
      // ClassCastException here even when all fifteen children were found.
      return new SelnotiaRankTop3LayoutBinding((LinearLayout) rootView, ivAvatar1, ivAvatar2, ivAvatar3,
          tvName1, tvName2, tvName3, tvRank1, tvRank2, tvRank3, tvScore1, tvScore2, tvScore3,
          tvTime1, tvTime2, tvTime3);
    }
    // The message names the Java field, such as "tvScore1", rather than the resource id
    // tv_score_1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
