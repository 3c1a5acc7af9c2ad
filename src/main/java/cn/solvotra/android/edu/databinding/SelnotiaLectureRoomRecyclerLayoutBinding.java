/*
 * bind() looks up the list and its section title by id under the given root and wraps them
 * together with that root. The root must be the layout's LinearLayout itself, since it is cast
 * without a check.
 */
package cn.solvotra.android.edu.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.solvotra.android.edu.R;
import cn.selnotia.app.android.widget.SectionTitleView;

/** Holds the views of R.layout.selnotia__lecture_room_recycler_layout. */
public final class SelnotiaLectureRoomRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SectionTitleView stvLectureRoom;

  private SelnotiaLectureRoomRecyclerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SectionTitleView stvLectureRoom) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.stvLectureRoom = stvLectureRoom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaLectureRoomRecyclerLayoutBinding bind(@NonNull View rootView) {
    RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
    SectionTitleView stvLectureRoom = rootView.findViewById(R.id.stv_lecture_room);
    // If either view is absent, bind() throws at once, naming the layout, instead of returning a
    // binding whose non-null fields hold null.
    if (recycleView == null || stvLectureRoom == null) {
      throw new NullPointerException("Missing required view in selnotia__lecture_room_recycler_layout");
    }
    // A root that is not a LinearLayout, such as a child view passed by mistake, throws
    // ClassCastException here.
    return new SelnotiaLectureRoomRecyclerLayoutBinding((LinearLayout) rootView, recycleView, stvLectureRoom);
  }
}
