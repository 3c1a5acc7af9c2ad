/*
 * Binds selnotia__main_fragment_share_layout to its LinearLayout root for a view the caller has
 * already inflated, since only bind is offered. bind finds share_channel_layout and passes that
 * view to SelnotiaShareChannelLayoutSmallBinding.bind, so that binding's own checks run against
 * that subtree.
 */
package cn.selnotia.app.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/** Holds the views of R.layout.selnotia__main_fragment_share_layout; the channels are a nested binding. */
public final class SelnotiaMainFragmentShareLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SelnotiaShareChannelLayoutSmallBinding shareChannelLayout;

  private SelnotiaMainFragmentShareLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SelnotiaShareChannelLayoutSmallBinding shareChannelLayout) {
    this.rootView = rootView;
    this.shareChannelLayout = shareChannelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainFragmentShareLayoutBinding bind(@NonNull View rootView) {
    View shareChannelLayout = rootView.findViewById(R.id.share_channel_layout);
    if (shareChannelLayout == null) {
      throw new NullPointerException("Missing required view with ID: shareChannelLayout");
    }
    return new SelnotiaMainFragmentShareLayoutBinding((LinearLayout) rootView,
        SelnotiaShareChannelLayoutSmallBinding.bind(shareChannelLayout));
  }
}
