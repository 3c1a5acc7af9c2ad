/*
 * Binds the practice sub-fragment layout under a NestedScrollView root: an ad banner, two square
 * views, a content column, three plain views and one included block. bind walks the ids in order.
 * For the included block it finds the view, passes it to that block's own binding class and stores
 * the result instead of the view. inflate only loads the layout, optionally attaches it, and calls
 * bind.
 */
package cn.solvotra.android.edu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.callalin.android.sdk.advert.ad.AdView;
import cn.selnotia.app.android.widget.MainSquareView;

/**
 * Holds the views of R.layout.selnotia__practice_sub_fragment. lectureRoomLayout is kept as a nested
 * binding over an included layout, not as a view.
 */
public final class SelnotiaPracticeSubFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AdView adBanner;

  @NonNull
  public final MainSquareView examLayout;

  /**
   * A binding over the included block rather than a view; the included views are reached through
   * it.
   */
  @NonNull
  public final SelnotiaLectureRoomRecyclerLayoutBinding lectureRoomLayout;

  @NonNull
  public final LinearLayout llMainContent;

  @NonNull
  public final MainSquareView practiceLayout;

  @NonNull
  public final View shareLayout;

  @NonNull
  public final View tikuUpdateLayout;

  @NonNull
  public final View toutiaoLayout;

  /**
   * Takes the nested binding already built; the constructor binds nothing itself.
   */
  public SelnotiaPracticeSubFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull AdView adBanner, @NonNull MainSquareView examLayout,
      @NonNull SelnotiaLectureRoomRecyclerLayoutBinding lectureRoomLayout,
      @NonNull LinearLayout llMainContent, @NonNull MainSquareView practiceLayout,
      @NonNull View shareLayout, @NonNull View tikuUpdateLayout, @NonNull View toutiaoLayout) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.examLayout = examLayout;
    this.lectureRoomLayout = lectureRoomLayout;
    this.llMainContent = llMainContent;
    this.practiceLayout = practiceLayout;
    this.shareLayout = shareLayout;
    this.tikuUpdateLayout = tikuUpdateLayout;
    this.toutiaoLayout = toutiaoLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaPracticeSubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaPracticeSubFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater, so the root
    // returned is this layout's own.
    View root = inflater.inflate(R.layout.selnotia__practice_sub_fragment, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaPracticeSubFragmentBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing, reported in the exception
    String missingId;
    missingView: {
      missingId = "adBanner";
      AdView adBanner = rootView.findViewById(R.id.ad_banner);
      if (adBanner == null) {
        break missingView;
      }

      missingId = "examLayout";
      MainSquareView examLayout = rootView.findViewById(R.id.exam_layout);
      if (examLayout == null) {
        break missingView;
      }

      missingId = "lectureRoomLayout";
      // This checks only that the included block's root id exists; what lies inside it is handed
      // to the nested bind below.
      View lectureRoomLayout = rootView.findViewById(R.id.lecture_room_layout);
      if (lectureRoomLayout == null) {
        break missingView;
      }
      // The nested binding is made as soon as its root is found, before the later ids are checked.
      // Any exception it throws leaves this method before llMainContent and the rest are looked
      // up.
      SelnotiaLectureRoomRecyclerLayoutBinding binding_lectureRoomLayout = SelnotiaLectureRoomRecyclerLayoutBinding.bind(lectureRoomLayout);

      // missingId is reset here, so a miss from this point on names a field of this class.
      missingId = "llMainContent";
      LinearLayout llMainContent = rootView.findViewById(R.id.ll_main_content);
      if (llMainContent == null) {
        break missingView;
      }

      missingId = "practiceLayout";
      MainSquareView practiceLayout = rootView.findViewById(R.id.practice_layout);
      if (practiceLayout == null) {
        break missingView;
      }

      missingId = "shareLayout";
      View shareLayout = rootView.findViewById(R.id.share_layout);
      if (shareLayout == null) {
        break missingView;
      }

      missingId = "tikuUpdateLayout";
      View tikuUpdateLayout = rootView.findViewById(R.id.tiku_update_layout);
      if (tikuUpdateLayout == null) {
        break missingView;
      }

      missingId = "toutiaoLayout";
      View toutiaoLayout = rootView.findViewById(R.id.toutiao_layout);
      if (toutiaoLayout == null) {
        break missingView;
      }

      // Casting to NestedScrollView happens last; a root of another type throws ClassCastException
      // after all lookups pass.
      return new SelnotiaPracticeSubFragmentBinding((NestedScrollView) rootView, adBanner, examLayout,
          binding_lectureRoomLayout, llMainContent, practiceLayout, shareLayout, tikuUpdateLayout,
          toutiaoLayout);
    }
    // Reached only by break; for example, without toutiao_layout the message ends with
    // "toutiaoLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
