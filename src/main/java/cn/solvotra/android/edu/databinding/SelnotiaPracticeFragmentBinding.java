/*
 * Binds the practice fragment layout: a LinearLayout root holding an ad view, two images, a
 * no-network tips view, a pager and its tab indicator. inflate loads the layout and passes the
 * root to bind, which checks six ids in a fixed order. Success builds the binding through the
 * constructor; the first absent id ends in a NullPointerException carrying that field's name.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.core.widget.CommonViewPager;
import cn.callalin.android.sdk.advert.ad.AdView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.selnotia__practice_fragment. bind only builds an instance when all six
 * views exist, so every field is non-null.
 */
public final class SelnotiaPracticeFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AdView floatAdvert;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPrepareExamTips;

  /**
   * Kept as a plain View, so no specific widget type is required for this id.
   */
  @NonNull
  public final View noNetworkTipsLayout;

  @NonNull
  public final CommonViewPager pager;

  @NonNull
  public final MagicIndicator tab;

  /**
   * Assigns fields without checking them; only bind verifies that the views come from the layout.
   */
  public SelnotiaPracticeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AdView floatAdvert, @NonNull ImageView ivAdd, @NonNull ImageView ivPrepareExamTips,
      @NonNull View noNetworkTipsLayout, @NonNull CommonViewPager pager,
      @NonNull MagicIndicator tab) {
    this.rootView = rootView;
    this.floatAdvert = floatAdvert;
    this.ivAdd = ivAdd;
    this.ivPrepareExamTips = ivPrepareExamTips;
    this.noNetworkTipsLayout = noNetworkTipsLayout;
    this.pager = pager;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPracticeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__practice_fragment, parent, false);
    // parent must be non-null when attachToParent is true, as it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPracticeFragmentBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    missingView: {
      // Lookup order sets which name is reported: with both iv_add and tab missing, the message
      // names ivAdd.
      missingId = "floatAdvert";
      AdView floatAdvert = rootView.findViewById(R.id.float_advert);
      if (floatAdvert == null) {
        break missingView;
      }

      missingId = "ivAdd";
      ImageView ivAdd = rootView.findViewById(R.id.iv_add);
      if (ivAdd == null) {
        break missingView;
      }

      missingId = "ivPrepareExamTips";
      ImageView ivPrepareExamTips = rootView.findViewById(R.id.iv_prepare_exam_tips);
      if (ivPrepareExamTips == null) {
        break missingView;
      }

      missingId = "noNetworkTipsLayout";
      View noNetworkTipsLayout = rootView.findViewById(R.id.no_network_tips_layout);
      if (noNetworkTipsLayout == null) {
        break missingView;
      }

      missingId = "pager";
      CommonViewPager pager = rootView.findViewById(R.id.pager);
      if (pager == null) {
        break missingView;
      }

      missingId = "tab";
      MagicIndicator tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        break missingView;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after all
      // six lookups pass.
      return new SelnotiaPracticeFragmentBinding((LinearLayout) rootView, floatAdvert, ivAdd,
          ivPrepareExamTips, noNetworkTipsLayout, pager, tab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
