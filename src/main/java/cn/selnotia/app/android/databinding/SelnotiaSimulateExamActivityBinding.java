/*
 * Looks up every view of the simulate-exam layout once, in the private constructor, so screens
 * read fields instead of calling findViewById. inflate is the only entry point: it inflates with
 * no parent, casts the root to LinearLayout and passes it in; there is no bind for an existing
 * view. The nine text views share one declaration.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.TitleBar;

/**
 * Holds the views of R.layout.selnotia__simulate_exam_activity.
 */
public final class SelnotiaSimulateExamActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Declared as plain View, so it offers only View methods without a cast.
   */
  @NonNull
  public final View llUserInfo;

  @NonNull
  public final TextView tvName, tvDesc, tvExamSubject, tvExamType, tvExamStandard, tvQuestionRule,
      tvTips, tvCheck, tvStartExam;

  private SelnotiaSimulateExamActivityBinding(@NonNull LinearLayout root) {
    rootView = root;
    titleBar = root.findViewById(R.id.title_bar);
    stateLayout = root.findViewById(R.id.state_layout);
    ivAvatar = root.findViewById(R.id.iv_avatar);
    llUserInfo = root.findViewById(R.id.ll_user_info);
    tvName = root.findViewById(R.id.tv_name);
    tvDesc = root.findViewById(R.id.tv_desc);
    tvExamSubject = root.findViewById(R.id.tv_exam_subject);
    tvExamType = root.findViewById(R.id.tv_exam_type);
    tvExamStandard = root.findViewById(R.id.tv_exam_standard);
    tvQuestionRule = root.findViewById(R.id.tv_question_rule);
    tvTips = root.findViewById(R.id.tv_tips);
    tvCheck = root.findViewById(R.id.tv_check);
    tvStartExam = root.findViewById(R.id.tv_start_exam);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaSimulateExamActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller gives it
    // layout params.
    return new SelnotiaSimulateExamActivityBinding(
        (LinearLayout) inflater.inflate(R.layout.selnotia__simulate_exam_activity, null, false));
  }
}
