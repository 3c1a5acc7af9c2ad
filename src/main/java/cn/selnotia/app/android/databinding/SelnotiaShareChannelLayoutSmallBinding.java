/*
 * Wraps the small share channel layout, giving typed access to its LinearLayout root and four
 * LinearLayout channel containers. The field names, lookup order and error text match
 * SelnotiaShareChannelLayoutLargeBinding; only the layout resource inflated here differs. inflate
 * builds the tree and calls bind, which returns a filled instance or throws NullPointerException
 * for the first absent container.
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
 * Every field is final and set once by the constructor, which bind calls only after all four
 * lookups succeed.
 */
public final class SelnotiaShareChannelLayoutSmallBinding implements ViewBinding {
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

  public SelnotiaShareChannelLayoutSmallBinding(@NonNull LinearLayout rootView,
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
  public static SelnotiaShareChannelLayoutSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the small layout's root instead of parent, and bind relies
    // on that root being a LinearLayout.
    View root = inflater.inflate(R.layout.selnotia__share_channel_layout_small, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareChannelLayoutSmallBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The checks run moment, qq, qzone, weixin; a root missing both qq and weixin reports only
    // "selnotiaShareQq".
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

      // This cast throws ClassCastException when bind gets a root that is not a LinearLayout.
      return new SelnotiaShareChannelLayoutSmallBinding((LinearLayout) rootView, selnotiaShareMoment,
          selnotiaShareQq, selnotiaShareQzone, selnotiaShareWeixin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
