/*
 * Binds selnotia__main_fragment_toutiao_layout to typed fields for an already inflated view; there
 * is no inflate method. bind looks up recycler_view and stv_toutiao under the given root, which
 * must be a LinearLayout, and the constructor only stores what bind found.
 */
package cn.selnotia.app.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.SectionTitleView;

/** Holds the views of R.layout.selnotia__main_fragment_toutiao_layout. */
public final class SelnotiaMainFragmentToutiaoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SectionTitleView stvToutiao;

  private SelnotiaMainFragmentToutiaoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SectionTitleView stvToutiao) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvToutiao = stvToutiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainFragmentToutiaoLayoutBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    SectionTitleView stvToutiao = rootView.findViewById(R.id.stv_toutiao);
    // One message covers both views, so it does not tell which of the two is absent.
    if (recyclerView == null || stvToutiao == null) {
      throw new NullPointerException("Missing required view in selnotia__main_fragment_toutiao_layout");
    }
    // The cast requires the root view itself to be a LinearLayout, else ClassCastException.
    return new SelnotiaMainFragmentToutiaoLayoutBinding((LinearLayout) rootView, recyclerView, stvToutiao);
  }
}
