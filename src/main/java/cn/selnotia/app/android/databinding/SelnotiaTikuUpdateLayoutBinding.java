/*
 * Binds selnotia__tiku_update_layout, a LinearLayout root holding the iv_gif image and the
 * tv_tiku_update_notice text, for a view inflated elsewhere, since only bind is offered. bind
 * checks both ids first and the constructor just stores the results.
 */
package cn.selnotia.app.android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/** Holds the views of R.layout.selnotia__tiku_update_layout. */
public final class SelnotiaTikuUpdateLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final TextView tvTikuUpdateNotice;

  private SelnotiaTikuUpdateLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGif,
      @NonNull TextView tvTikuUpdateNotice) {
    this.rootView = rootView;
    this.ivGif = ivGif;
    this.tvTikuUpdateNotice = tvTikuUpdateNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaTikuUpdateLayoutBinding bind(@NonNull View rootView) {
    ImageView ivGif = rootView.findViewById(R.id.iv_gif);
    TextView tvTikuUpdateNotice = rootView.findViewById(R.id.tv_tiku_update_notice);
    // A single message covers either absence; it does not say which id failed.
    if (ivGif == null || tvTikuUpdateNotice == null) {
      throw new NullPointerException("Missing required view in selnotia__tiku_update_layout");
    }
    // Throws ClassCastException if the given root itself is not a LinearLayout.
    return new SelnotiaTikuUpdateLayoutBinding((LinearLayout) rootView, ivGif, tvTikuUpdateNotice);
  }
}
