/*
 * Holds typed references to the views of the selnotia__recite_activity layout: a FrameLayout root
 * with bottom bar containers, an image container, main content, an AnswerViewPager, a StateLayout,
 * a TitleBar and a top overlay. The overlay is wrapped in its own
 * SelnotiaTopOverlayNotificationBinding rather than kept as a plain view. inflate builds the view
 * tree and passes it to bind. bind resolves the nine ids in order, throwing a NullPointerException
 * that names the first one missing.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.answer.AnswerViewPager;
import cn.selnotia.app.android.widget.TitleBar;

public final class SelnotiaReciteActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBarContainer;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final AnswerViewPager questionPager;

  /**
   * Found by the id root under the outer view, and distinct from the rootView field that getRoot
   * returns. The two are the same object only if the outer view itself carries that id, because
   * findViewById also matches the view it is called on.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds a nested binding built from the view with id top_overlay, so the overlay's own children
   * are reached through this object.
   */
  @NonNull
  public final SelnotiaTopOverlayNotificationBinding topOverlay;

  public SelnotiaReciteActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBarContainer, @NonNull View bottomDivider,
      @NonNull FrameLayout imageContainer, @NonNull LinearLayout mainContent,
      @NonNull AnswerViewPager questionPager, @NonNull FrameLayout root,
      @NonNull StateLayout stateLayout, @NonNull TitleBar titleBar,
      @NonNull SelnotiaTopOverlayNotificationBinding topOverlay) {
    this.rootView = rootView;
    this.bottomBarContainer = bottomBarContainer;
    this.bottomDivider = bottomDivider;
    this.imageContainer = imageContainer;
    this.mainContent = mainContent;
    this.questionPager = questionPager;
    this.root = root;
    this.stateLayout = stateLayout;
    this.titleBar = titleBar;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root here is the freshly inflated outer view, not the root field.
    View root = inflater.inflate(R.layout.selnotia__recite_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteActivityBinding bind(@NonNull View rootView) {
    // Name of the first view that could not be found
    String missingId;
    missingId: {
      missingId = "bottomBarContainer";
      LinearLayout bottomBarContainer = rootView.findViewById(R.id.bottom_bar_container);
      if (bottomBarContainer == null) {
        break missingId;
      }

      missingId = "bottomDivider";
      View bottomDivider = rootView.findViewById(R.id.bottom_divider);
      if (bottomDivider == null) {
        break missingId;
      }

      missingId = "imageContainer";
      FrameLayout imageContainer = rootView.findViewById(R.id.image_container);
      if (imageContainer == null) {
        break missingId;
      }

      missingId = "mainContent";
      LinearLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingId = "questionPager";
      AnswerViewPager questionPager = rootView.findViewById(R.id.question_pager);
      if (questionPager == null) {
        break missingId;
      }

      missingId = "root";
      FrameLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "stateLayout";
      StateLayout stateLayout = rootView.findViewById(R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "topOverlay";
      // The overlay is first looked up as a plain View, so its absence is reported under the name
      // "topOverlay" like any other child.
      View topOverlay = rootView.findViewById(R.id.top_overlay);
      if (topOverlay == null) {
        break missingId;
      }
      // The nested binding is built only after the view is known to exist, and it is built before
      // the outer binding.
      SelnotiaTopOverlayNotificationBinding binding_topOverlay = SelnotiaTopOverlayNotificationBinding.bind(topOverlay);

      // The outer view must be a FrameLayout, or this cast raises ClassCastException after all
      // children have been resolved.
      return new SelnotiaReciteActivityBinding((FrameLayout) rootView, bottomBarContainer,
          bottomDivider, imageContainer, mainContent, questionPager, root, stateLayout, titleBar,
          binding_topOverlay);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
