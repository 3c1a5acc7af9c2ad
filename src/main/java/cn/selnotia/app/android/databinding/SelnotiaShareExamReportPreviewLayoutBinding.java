/*
 * Builds the holder for the exam report share preview layout, whose LinearLayout root carries a
 * LineChartView, a RecyclerView, an inner StateLayout and a score TextView. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up the four children by
 * ID in field order and calls the constructor only when none of them is null. The resulting fields
 * are final, so the instance keeps the same views for its whole life.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.callalin.android.core.widget.StateLayout;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.widget.LineChartView;

/**
 * Wraps the chart, list, inner StateLayout and score TextView of
 * selnotia__share_exam_report_preview_layout; bind requires all four.
 */
public final class SelnotiaShareExamReportPreviewLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StateLayout stateLayoutInner;

  @NonNull
  public final TextView tvScore;

  public SelnotiaShareExamReportPreviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView lineChartView, @NonNull RecyclerView recyclerView,
      @NonNull StateLayout stateLayoutInner, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.recyclerView = recyclerView;
    this.stateLayoutInner = stateLayoutInner;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the preview layout's root rather than parent; here parent only
    // supplies the layout params.
    View root = inflater.inflate(R.layout.selnotia__share_exam_report_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShareExamReportPreviewLayoutBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The order is lineChartView, recyclerView, stateLayoutInner, tvScore; a root with the chart
    // but no recycler_view throws "Missing required view with ID: recyclerView" and never looks
    // for the last two.
    missingId: {
      missingId = "lineChartView";
      LineChartView lineChartView = rootView.findViewById(R.id.line_chart_view);
      if (lineChartView == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "stateLayoutInner";
      StateLayout stateLayoutInner = rootView.findViewById(R.id.state_layout_inner);
      if (stateLayoutInner == null) {
        break missingId;
      }

      missingId = "tvScore";
      TextView tvScore = rootView.findViewById(R.id.tv_score);
      if (tvScore == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new SelnotiaShareExamReportPreviewLayoutBinding((LinearLayout) rootView, lineChartView,
          recyclerView, stateLayoutInner, tvScore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
