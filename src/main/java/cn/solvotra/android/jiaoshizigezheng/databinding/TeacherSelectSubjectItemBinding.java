/*
 * Binds a list item whose root is a single TextView that also serves as its title.
 */
package cn.solvotra.android.jiaoshizigezheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.jiaoshizigezheng.R;

public final class TeacherSelectSubjectItemBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  public TeacherSelectSubjectItemBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherSelectSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherSelectSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teacher__select_subject_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherSelectSubjectItemBinding bind(@NonNull View rootView) {
    // When the root is a TextView, which has no children, findViewById can only match the root
    // itself. The lookup then succeeds only if the root carries R.id.tv_title, which makes tvTitle
    // the same object as rootView.
    TextView tvTitle = rootView.findViewById(R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvTitle"));
    }
    // If rootView is not a TextView, the cast throws ClassCastException even when a tv_title child
    // was found.
    return new TeacherSelectSubjectItemBinding((TextView) rootView, tvTitle);
  }
}
