/*
 * Wraps the large share channel layout, exposing its LinearLayout root and four LinearLayout
 * channel containers for moment, qq, qzone and weixin. Control flows from inflate to bind to the
 * constructor: inflate builds the tree from the large layout resource, bind finds each container
 * by ID, and the constructor stores them in final fields. Any absent container stops bind with a
 * NullPointerException naming that field, so callers never get a partly filled instance.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Holds four channel containers that use the same IDs as SelnotiaShareChannelLayoutSmallBinding; only
 * the inflated layout resource differs.
 */
public final class SelnotiaShareChannelLayoutLargeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout selnotiaShareMoment;

  @NonNull
  public final LinearLayout selnotiaShareQq;

  @NonNull
  public final LinearLayout selnotiaShareQzone;

  @NonNull
  public final LinearLayout selnotiaShareWeixin;

  public SelnotiaShareChannelLayoutLargeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout selnotiaShareMoment, @NonNull LinearLayout selnotiaShareQq,
      @NonNull LinearLayout selnotiaShareQzone, @NonNull LinearLayout selnotiaShareWeixin) {
    this.rootView = rootView;
    this.selnotiaShareMoment = selnotiaShareMoment;
    this.selnotiaShareQq = selnotiaShareQq;
    this.selnotiaShareQzone = selnotiaShareQzone;
    this.selnotiaShareWeixin = selnotiaShareWeixin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so addView is never reached on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent depends on this false argument; bind casts
    // whatever comes back to LinearLayout.
    View root = inflater.inflate(R.layout.selnotia__share_channel_layout_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the view is added only after inflation, so the returned root
      // stays the layout's own view.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutLargeBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // findViewById also matches the root itself, so each channel ID must be on the root or one of
    // its descendants. The lookups run in the order moment, qq, qzone, weixin; for example, a
    // layout missing selnotia__share_qzone throws "Missing required view with ID:
    // selnotiaShareQzone".
    missingId: {
      missingId = "selnotiaShareMoment";
      LinearLayout selnotiaShareMoment = rootView.findViewById(R.id.selnotia__share_moment);
      if (selnotiaShareMoment == null) {
        break missingId;
      }

      missingId = "selnotiaShareQq";
      LinearLayout selnotiaShareQq = rootView.findViewById(R.id.selnotia__share_qq);
      if (selnotiaShareQq == null) {
        break missingId;
      }

      missingId = "selnotiaShareQzone";
      LinearLayout selnotiaShareQzone = rootView.findViewById(R.id.selnotia__share_qzone);
      if (selnotiaShareQzone == null) {
        break missingId;
      }

      missingId = "selnotiaShareWeixin";
      LinearLayout selnotiaShareWeixin = rootView.findViewById(R.id.selnotia__share_weixin);
      if (selnotiaShareWeixin == null) {
        break missingId;
      }

      return new SelnotiaShareChannelLayoutLargeBinding((LinearLayout) rootView, selnotiaShareMoment,
          selnotiaShareQq, selnotiaShareQzone, selnotiaShareWeixin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
