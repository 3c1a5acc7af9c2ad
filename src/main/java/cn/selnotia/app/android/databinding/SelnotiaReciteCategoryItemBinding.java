/*
 * Holds typed references to the views of the selnotia__recite_category_item layout: a LinearLayout
 * root with an arrow image and a title text. inflate builds the view tree and passes it to bind.
 * bind resolves both children by id, returning the binding or throwing a NullPointerException that
 * names the first one missing.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaReciteCategoryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView title;

  public SelnotiaReciteCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but attaches only on request; attachToParent true
    // with a null parent raises NullPointerException.
    View root = inflater.inflate(R.layout.selnotia__recite_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteCategoryItemBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    // The arrow is checked before the title, so a tree missing both reports only "arrow".
    missingId: {
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException if the outer view is not a LinearLayout.
      return new SelnotiaReciteCategoryItemBinding((LinearLayout) rootView, arrow, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
