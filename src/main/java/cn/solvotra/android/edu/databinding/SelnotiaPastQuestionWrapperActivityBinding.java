/*
 * Binds the past-question wrapper screen, exposing its container frame and title bar from a
 * LinearLayout root. inflate loads the layout and calls bind, which finds both ids in order and
 * either builds the binding or throws naming the missing one.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Holds the views of R.layout.selnotia__past_question_wrapper_activity; the root must be a
 * LinearLayout containing fl_container and title_bar.
 */
public final class SelnotiaPastQuestionWrapperActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TitleBar titleBar;

  public SelnotiaPastQuestionWrapperActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params.
    // Attaching, if asked, is done by hand below, so the returned root is the layout's own.
    View root = inflater.inflate(R.layout.selnotia__past_question_wrapper_activity, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPastQuestionWrapperActivityBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    missingView: {
      // flContainer is checked first, so if both views are missing the message names flContainer.
      missingId = "flContainer";
      FrameLayout flContainer = rootView.findViewById(R.id.fl_container);
      if (flContainer == null) {
        break missingView;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingView;
      }

      // The cast requires the root to be a LinearLayout and happens only after both lookups
      // succeed.
      return new SelnotiaPastQuestionWrapperActivityBinding((LinearLayout) rootView, flContainer,
          titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
