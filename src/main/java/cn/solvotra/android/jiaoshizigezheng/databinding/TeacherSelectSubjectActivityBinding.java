/*
 * Wraps teacher__select_subject_activity: the two recycler lists for sections and subjects, two
 * text views and a TitleBar, with a ConstraintLayout as root. Callers either inflate the layout or
 * hand an existing view to bind. bind checks that each of the five children exists before building
 * the binding.
 */
package cn.solvotra.android.jiaoshizigezheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.jiaoshizigezheng.R;
import cn.selnotia.app.android.widget.TitleBar;

public final class TeacherSelectSubjectActivityBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView sectionsRcv;

  @NonNull
  public final TextView selectSubject;

  @NonNull
  public final RecyclerView subjectRcv;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores the views as given, without checks; bind is the path that confirms each lookup returned
   * a view.
   */
  public TeacherSelectSubjectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView sectionsRcv, @NonNull TextView selectSubject,
      @NonNull RecyclerView subjectRcv, @NonNull TextView textview, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.sectionsRcv = sectionsRcv;
    this.selectSubject = selectSubject;
    this.subjectRcv = subjectRcv;
    this.textview = textview;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherSelectSubjectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherSelectSubjectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and adding happens in the next step when
    // attachToParent is true. The returned binding's root is therefore the new view, not the
    // parent.
    View root = inflater.inflate(R.layout.teacher__select_subject_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherSelectSubjectActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Each lookup assigns missingId before breaking, which keeps missingId definitely assigned for
    // the throw after the block. A layout missing both subjectRcv and title_bar reports only
    // subjectRcv.
    missingView: {
      RecyclerView sectionsRcv = rootView.findViewById(R.id.sectionsRcv);
      if (sectionsRcv == null) {
        missingId = "sectionsRcv";
        break missingView;
      }

      TextView selectSubject = rootView.findViewById(R.id.selectSubject);
      if (selectSubject == null) {
        missingId = "selectSubject";
        break missingView;
      }

      RecyclerView subjectRcv = rootView.findViewById(R.id.subjectRcv);
      if (subjectRcv == null) {
        missingId = "subjectRcv";
        break missingView;
      }

      TextView textview = rootView.findViewById(R.id.textview);
      if (textview == null) {
        missingId = "textview";
        break missingView;
      }

      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingView;
      }

      // Reached only if all five views were found, and the root must also be a ConstraintLayout or
      // the cast fails.
      return new TeacherSelectSubjectActivityBinding((ConstraintLayout) rootView, sectionsRcv,
          selectSubject, subjectRcv, textview, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
