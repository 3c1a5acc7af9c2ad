// Stand-in for the Callalin core SDK's StateLayout: shows loading / empty / error states over its content.
package cn.callalin.android.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StateLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener onRefreshListener;
    private LinearLayout stateView;
    private ProgressBar progressBar;
    private TextView stateText;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void showLoading() {
        showState(true, "加载中…", false);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? GONE : VISIBLE);
        }
    }

    public void showEmpty() {
        showState(false, "暂无数据", true);
    }

    public void showError() {
        showState(false, "加载失败，点击重试", true);
    }

    public void showNetError() {
        showState(false, "网络异常，点击重试", true);
    }

    /** Hides the content and shows the state view with the given text; a tap retries when asked. */
    private void showState(boolean loading, String text, boolean retry) {
        if (stateView == null) {
            stateView = new LinearLayout(getContext());
            stateView.setOrientation(LinearLayout.VERTICAL);
            stateView.setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(getContext());
            stateText = new TextView(getContext());
            stateText.setGravity(Gravity.CENTER);
            stateText.setPadding(0, 24, 0, 24);
            stateView.addView(progressBar);
            stateView.addView(stateText);
            addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == stateView ? VISIBLE : GONE);
        }
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        stateText.setText(text);
        if (retry) {
            stateView.setOnClickListener(v -> {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            });
        } else {
            stateView.setOnClickListener(null);
            stateView.setClickable(false);
        }
    }
}
