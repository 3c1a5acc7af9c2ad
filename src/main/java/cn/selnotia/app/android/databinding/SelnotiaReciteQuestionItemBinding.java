/*
 * Wraps the recite question item layout, a FrameLayout root holding a content TextView and a
 * divider View. inflate creates the view tree and hands it to bind. bind finds both children by ID
 * and either builds the holder, whose fields never change, or throws when a child is absent.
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

public final class SelnotiaReciteQuestionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View divider;

  public SelnotiaReciteQuestionItemBinding(@NonNull FrameLayout rootView, @NonNull TextView content,
      @NonNull View divider) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteQuestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteQuestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the item root rather than parent, so bind gets
    // the FrameLayout; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.selnotia__recite_question_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteQuestionItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // content is checked before divider, so a root that lacks both reports "content".
    missingId: {
      missingId = "content";
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "divider";
      View divider = rootView.findViewById(R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a FrameLayout.
      return new SelnotiaReciteQuestionItemBinding((FrameLayout) rootView, content, divider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
