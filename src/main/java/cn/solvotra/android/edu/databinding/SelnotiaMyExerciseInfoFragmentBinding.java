/*
 * Wraps the exercise-info fragment layout, whose root is a StateLayout, and looks up its info,
 * label and continue text views once in the constructor. inflate() is the only way to build it: it
 * inflates without attaching, adds the root to the parent when asked, and then binds.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.StateLayout;

/**
 * Holds the views of R.layout.selnotia__my_exercise_info_fragment, whose root is the StateLayout.
 */
public final class SelnotiaMyExerciseInfoFragmentBinding implements ViewBinding {
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvContinue;

  private SelnotiaMyExerciseInfoFragmentBinding(@NonNull View root) {
    // The root is cast directly, so construction throws ClassCastException unless the layout's
    // root element is a StateLayout.
    stateLayout = (StateLayout) root;
    // Each findViewById returns the first view in the tree under root that has that id.
    tvInfo1 = root.findViewById(R.id.tv_info1);
    tvInfo2 = root.findViewById(R.id.tv_info2);
    tvInfo3 = root.findViewById(R.id.tv_info3);
    tvInfo4 = root.findViewById(R.id.tv_info4);
    tvLabel2 = root.findViewById(R.id.tv_label2);
    tvLabel4 = root.findViewById(R.id.tv_label4);
    tvContinue = root.findViewById(R.id.tv_continue);
  }

  @Override
  @NonNull
  public StateLayout getRoot() {
    return stateLayout;
  }

  @NonNull
  public static SelnotiaMyExerciseInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params while the result
    // stays the layout's own root. Attaching by hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.selnotia__my_exercise_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new SelnotiaMyExerciseInfoFragmentBinding(root);
  }
}
