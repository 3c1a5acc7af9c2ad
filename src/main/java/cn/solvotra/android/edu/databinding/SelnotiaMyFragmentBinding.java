/*
 * Wraps the inflated "my" fragment layout in an object whose fields reach sixteen child views plus
 * the root ScrollView. inflate loads the layout and hands the root to bind. bind looks up every
 * required id in a fixed order and either builds the binding or throws, naming the first absent
 * view. Fields are final and set once in the constructor, so a binding keeps the views it was
 * bound against.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.core.widget.StateLayout;
import cn.callalin.android.message.view.MessageCenterView;
import cn.selnotia.app.android.widget.SettingItem;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.selnotia__my_fragment. Every field is non-null because bind throws
 * rather than build an instance with a view absent.
 */
public final class SelnotiaMyFragmentBinding implements ViewBinding {
  /**
   * The layout's root itself. bind casts it to ScrollView, so the layout's top element must be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final FrameLayout flUserInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Held as a plain View, so any widget type satisfies this id, and callers must cast it
   * themselves for anything more specific.
   */
  @NonNull
  public final View llShareChannelLayout;

  @NonNull
  public final MessageCenterView messageCenterView;

  @NonNull
  public final SettingItem settingConsignee;

  @NonNull
  public final SettingItem settingCoupon;

  @NonNull
  public final SettingItem settingCourseCenter;

  @NonNull
  public final SettingItem settingFeedback;

  @NonNull
  public final SettingItem settingSetting;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MagicIndicator tabExerciseType;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrepareExam;

  @NonNull
  public final CommonViewPager viewPager;

  /**
   * Stores references only and does no lookup or check, so a caller who skips bind must pass the
   * matching views.
   */
  public SelnotiaMyFragmentBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flUserInfo,
      @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
      @NonNull View llShareChannelLayout, @NonNull MessageCenterView messageCenterView,
      @NonNull SettingItem settingConsignee, @NonNull SettingItem settingCoupon,
      @NonNull SettingItem settingCourseCenter, @NonNull SettingItem settingFeedback,
      @NonNull SettingItem settingSetting, @NonNull StateLayout stateLayout,
      @NonNull MagicIndicator tabExerciseType, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvPrepareExam, @NonNull CommonViewPager viewPager) {
    this.rootView = rootView;
    this.flUserInfo = flUserInfo;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.llShareChannelLayout = llShareChannelLayout;
    this.messageCenterView = messageCenterView;
    this.settingConsignee = settingConsignee;
    this.settingCoupon = settingCoupon;
    this.settingCourseCenter = settingCourseCenter;
    this.settingFeedback = settingFeedback;
    this.settingSetting = settingSetting;
    this.stateLayout = stateLayout;
    this.tabExerciseType = tabExerciseType;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvPrepareExam = tvPrepareExam;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static SelnotiaMyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaMyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater even when attachToParent is true lets parent supply layout
    // params while this method does the attaching. The returned root is then the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.selnotia__my_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a layout missing a required view throws while its root already
    // sits in parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids. findViewById also matches the root itself,
   * and the first match wins when an id repeats.
   */
  @NonNull
  public static SelnotiaMyFragmentBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw below; only a full pass
    // reaches the return.
    missingView: {
      // missingId is updated before each lookup so the exception names the one that failed. When
      // several are absent, say ivArrow and tvName, only ivArrow is reported because checking
      // stops at the first miss.
      missingId = "flUserInfo";
      FrameLayout flUserInfo = rootView.findViewById(R.id.fl_user_info);
      if (flUserInfo == null) {
        break missingView;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingView;
      }

      missingId = "ivAvatar";
      ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingView;
      }

      missingId = "llShareChannelLayout";
      View llShareChannelLayout = rootView.findViewById(R.id.ll_share_channel_layout);
      if (llShareChannelLayout == null) {
        break missingView;
      }

      missingId = "messageCenterView";
      MessageCenterView messageCenterView = rootView.findViewById(R.id.message_center_view);
      if (messageCenterView == null) {
        break missingView;
      }

      missingId = "settingConsignee";
      SettingItem settingConsignee = rootView.findViewById(R.id.setting_consignee);
      if (settingConsignee == null) {
        break missingView;
      }

      missingId = "settingCoupon";
      SettingItem settingCoupon = rootView.findViewById(R.id.setting_coupon);
      if (settingCoupon == null) {
        break missingView;
      }

      missingId = "settingCourseCenter";
      SettingItem settingCourseCenter = rootView.findViewById(R.id.setting_course_center);
      if (settingCourseCenter == null) {
        break missingView;
      }

      missingId = "settingFeedback";
      SettingItem settingFeedback = rootView.findViewById(R.id.setting_feedback);
      if (settingFeedback == null) {
        break missingView;
      }

      missingId = "settingSetting";
      SettingItem settingSetting = rootView.findViewById(R.id.setting_setting);
      if (settingSetting == null) {
        break missingView;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingView;
      }

      missingId = "tabExerciseType";
      MagicIndicator tabExerciseType = rootView.findViewById(R.id.tab_exercise_type);
      if (tabExerciseType == null) {
        break missingView;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingView;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      missingId = "tvPrepareExam";
      TextView tvPrepareExam = rootView.findViewById(R.id.tv_prepare_exam);
      if (tvPrepareExam == null) {
        break missingView;
      }

      missingId = "viewPager";
      CommonViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingView;
      }

      // The cast is the last step: a root of another type throws ClassCastException here even
      // though every child was found.
      return new SelnotiaMyFragmentBinding((ScrollView) rootView, flUserInfo, ivArrow, ivAvatar,
          llShareChannelLayout, messageCenterView, settingConsignee, settingCoupon,
          settingCourseCenter, settingFeedback, settingSetting, stateLayout, tabExerciseType,
          tvDesc, tvName, tvPrepareExam, viewPager);
    }
    // Reached only by break; for example, without tv_desc the message ends with "tvDesc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
