/*
 * Holds typed references to the views of the selnotia__recite_album_activity layout: a
 * RelativeLayout root with a FrameLayout, an icon, a RecyclerView, a StateLayout and a text view.
 * inflate builds the view tree and passes it to bind. bind checks the five ids in a fixed order
 * and constructs the binding only when every one resolves. A missing child ends the lookup with a
 * NullPointerException that carries the field name.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;

public final class SelnotiaReciteAlbumActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView leftIcon;

  /**
   * The RecyclerView found by the id list; this binding only holds it and sets no adapter or
   * layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvStart;

  public SelnotiaReciteAlbumActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layout, @NonNull ImageView leftIcon, @NonNull RecyclerView list,
      @NonNull StateLayout stateLayout, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.layout = layout;
    this.leftIcon = leftIcon;
    this.list = list;
    this.stateLayout = stateLayout;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteAlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteAlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. The view is added afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__recite_album_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteAlbumActivityBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    // Lookup order is layout, leftIcon, list, stateLayout, tvStart, and the first null ends the
    // block. For example, a tree lacking only tv_start fails with "Missing required view with ID:
    // tvStart".
    missingId: {
      missingId = "layout";
      FrameLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "leftIcon";
      ImageView leftIcon = rootView.findViewById(R.id.left_icon);
      if (leftIcon == null) {
        break missingId;
      }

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

      missingId = "tvStart";
      TextView tvStart = rootView.findViewById(R.id.tv_start);
      if (tvStart == null) {
        break missingId;
      }

      // The outer view must be a RelativeLayout for this cast to succeed.
      return new SelnotiaReciteAlbumActivityBinding((RelativeLayout) rootView, layout, leftIcon, list,
          stateLayout, tvStart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
