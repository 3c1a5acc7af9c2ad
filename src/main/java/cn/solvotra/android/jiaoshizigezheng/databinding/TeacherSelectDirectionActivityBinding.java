/*
 * Gives a screen its title frame, back icon, targets container, recycler list, state layout and
 * two text views as typed fields, built from teacher__select_direction_activity. Inflation and
 * binding follow one path. inflate creates the view tree and optionally adds it to a parent. bind
 * then resolves all eight child IDs in a fixed order and fails on the first one that is absent.
 */
package cn.solvotra.android.jiaoshizigezheng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.jiaoshizigezheng.R;
import cn.callalin.android.core.widget.StateLayout;

public final class TeacherSelectDirectionActivityBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTargets;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Resolved from R.id.root, unlike rootView, which is the view handed to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvTitle;

  public TeacherSelectDirectionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull LinearLayout llTargets,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCheck, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.llTargets = llTargets;
    this.recyclerView = recyclerView;
    this.root = root;
    this.stateLayout = stateLayout;
    this.tvCheck = tvCheck;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeacherSelectDirectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherSelectDirectionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it shape the layout params while leaving the add to
    // the check below. The local root here is the inflated tree, not the root field.
    View root = inflater.inflate(R.layout.teacher__select_direction_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeacherSelectDirectionActivityBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run top to bottom, and the first null sets missingId and breaks out, so only one
    // missing view is named even if several are absent. For example, a layout with no iv_back
    // gives "Missing required view with ID: ivBack".
    missingView: {
      FrameLayout flTitle = rootView.findViewById(R.id.fl_title);
      if (flTitle == null) {
        missingId = "flTitle";
        break missingView;
      }

      ImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        missingId = "ivBack";
        break missingView;
      }

      LinearLayout llTargets = rootView.findViewById(R.id.ll_targets);
      if (llTargets == null) {
        missingId = "llTargets";
        break missingView;
      }

      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingView;
      }

      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        missingId = "root";
        break missingView;
      }

      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        missingId = "stateLayout";
        break missingView;
      }

      TextView tvCheck = rootView.findViewById(R.id.tv_check);
      if (tvCheck == null) {
        missingId = "tvCheck";
        break missingView;
      }

      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingView;
      }

      // Reached only when all eight lookups succeed, though the cast still requires the inflated
      // view itself to be a LinearLayout.
      return new TeacherSelectDirectionActivityBinding((LinearLayout) rootView, flTitle, ivBack,
          llTargets, recyclerView, root, stateLayout, tvCheck, tvTitle);
    }
    // The message uses the field name, such as ivBack, rather than the XML ID iv_back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
