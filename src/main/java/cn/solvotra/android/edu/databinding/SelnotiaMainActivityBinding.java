/*
 * Both inflate overloads inflate the layout without attaching it, add the root to the parent by
 * hand when asked, and then call bind(). bind() is the only place the pager, tab indicator and
 * title bar are looked up, and it reports the first one missing by name.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.CommonViewPager;
import cn.selnotia.app.android.widget.TitleBar;
import cn.solvotra.android.edu.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.selnotia__main_activity; the root must be a LinearLayout containing
 * title_bar, pager and tab.
 */
public final class SelnotiaMainActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final MagicIndicator tab;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaMainActivityBinding(@NonNull LinearLayout rootView, @NonNull CommonViewPager pager,
      @NonNull MagicIndicator tab, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tab = tab;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is always the layout's own root,
    // which bind() needs. Attaching is done by hand next and then needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaMainActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup stores its name in missingId before searching, so a break leaves the name of the
    // first view not found. Reaching the return skips the throw below.
    missingView: {
      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingView;
      }

      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingView;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingView;
      }

      return new SelnotiaMainActivityBinding((LinearLayout) rootView, pager, tab, titleBar);
    }
    // For example, a layout without R.id.tab passes the pager check, sets missingId to "tab",
    // breaks out, and throws "Missing required view with ID: tab".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
