/*
 * Gives typed access to the selectable text pop window's copy, mark and unmark TextViews under a
 * LinearLayout root. inflate creates the tree from the pop window layout and returns the result of
 * bind. bind resolves each child by ID and stops at the first one that is missing. The holder
 * keeps no other state, and its fields never change after construction.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

/**
 * Wraps the copy, mark and unmark TextViews of selnotia__selectable_text_pop_window; bind requires
 * all three.
 */
public final class SelnotiaSelectableTextPopWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvUnmark;

  public SelnotiaSelectableTextPopWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCopy, @NonNull TextView tvMark, @NonNull TextView tvUnmark) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvMark = tvMark;
    this.tvUnmark = tvUnmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params generated from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the pop window root instead of parent, so bind sees the
    // expected LinearLayout.
    View root = inflater.inflate(R.layout.selnotia__selectable_text_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaSelectableTextPopWindowBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // For example, a root holding tv_copy and tv_mark but not tv_unmark passes two checks and then
    // throws "Missing required view with ID: tvUnmark".
    missingId: {
      missingId = "tvCopy";
      TextView tvCopy = rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      missingId = "tvMark";
      TextView tvMark = rootView.findViewById(R.id.tv_mark);
      if (tvMark == null) {
        break missingId;
      }

      missingId = "tvUnmark";
      TextView tvUnmark = rootView.findViewById(R.id.tv_unmark);
      if (tvUnmark == null) {
        break missingId;
      }

      return new SelnotiaSelectableTextPopWindowBinding((LinearLayout) rootView, tvCopy, tvMark,
          tvUnmark);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
