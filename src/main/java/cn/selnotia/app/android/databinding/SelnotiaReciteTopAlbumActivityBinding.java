/*
 * Builds the holder for the top album activity screen from its layout, linking a RecyclerView, a
 * StateLayout and a TitleBarWithRightText under a LinearLayout root. The one-argument inflate
 * delegates with no parent. The three-argument inflate creates the tree, and bind checks and
 * collects the children. Every route to an instance therefore passes through bind.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.TitleBarWithRightText;

/**
 * Holds the three views that bind requires from selnotia__recite_top_album_activity; no instance
 * comes out of bind unless all three are found.
 */
public final class SelnotiaReciteTopAlbumActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBarWithRightText titleBar;

  public SelnotiaReciteTopAlbumActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull StateLayout stateLayout,
      @NonNull TitleBarWithRightText titleBar) {
    this.rootView = rootView;
    this.list = list;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteTopAlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater returns the layout root without layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteTopAlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root and not parent;
    // attaching, if requested, happens separately below.
    View root = inflater.inflate(R.layout.selnotia__recite_top_album_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null here despite its @Nullable mark, or addView is called on null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteTopAlbumActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // list, stateLayout and titleBar are looked up in that order, and the first null one ends the
    // block with its name left in missingId.
    missingId: {
      missingId = "list";
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBarWithRightText titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      return new SelnotiaReciteTopAlbumActivityBinding((LinearLayout) rootView, list, stateLayout,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
