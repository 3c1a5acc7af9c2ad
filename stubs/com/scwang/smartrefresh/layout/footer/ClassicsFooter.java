// Stand-in for SmartRefreshLayout 1.x's classic footer: a plain view.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
    }
}
