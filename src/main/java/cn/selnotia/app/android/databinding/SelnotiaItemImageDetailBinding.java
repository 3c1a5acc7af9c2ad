/*
 * Binds selnotia__item_image_detail: a FrameLayout root holding a PhotoView and an error TextView.
 * Both inflate overloads end in bind, the short one with no parent and no attaching. bind requires
 * both views and otherwise throws a NullPointerException naming one of them.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

import uk.co.senab.photoview.PhotoView;

public final class SelnotiaItemImageDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final TextView error;

  private SelnotiaItemImageDetailBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView photoView, @NonNull TextView error) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.error = error;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied; the caller sets layout
    // params when placing the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__item_image_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaItemImageDetailBinding bind(@NonNull View rootView) {
    PhotoView photoView = rootView.findViewById(R.id.photo_view);
    TextView error = rootView.findViewById(R.id.error);
    if (photoView == null || error == null) {
      // When both are absent only photoView is named, since it is checked first in the message.
      throw new NullPointerException("Missing required view with ID: "
          + (photoView == null ? "photoView" : "error"));
    }
    return new SelnotiaItemImageDetailBinding((FrameLayout) rootView, photoView, error);
  }
}
