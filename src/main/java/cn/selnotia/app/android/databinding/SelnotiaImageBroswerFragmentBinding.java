/*
 * Binds the layout selnotia__image_broswer_fragment, whose root must be a FrameLayout, to typed
 * fields. inflate always inflates against parent without attaching, so the root takes its layout
 * params from it, then adds the view itself when attachToParent is set. bind looks up view_pager
 * and throws a NullPointerException naming viewPager when it is absent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.selnotia.app.android.R;

public final class SelnotiaImageBroswerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewPager;

  private SelnotiaImageBroswerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaImageBroswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__image_broswer_fragment, parent, false);
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaImageBroswerFragmentBinding bind(@NonNull View rootView) {
    ViewPager viewPager = rootView.findViewById(R.id.view_pager);
    if (viewPager == null) {
      throw new NullPointerException("Missing required view with ID: viewPager");
    }
    return new SelnotiaImageBroswerFragmentBinding((FrameLayout) rootView, viewPager);
  }
}
