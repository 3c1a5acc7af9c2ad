/*
 * Inflates or wraps the recite fragment layout and exposes its LinearLayout root, the dontKnow and
 * hideShow TextViews, a RecyclerView and the remembered TextView as final fields. Callers get an
 * instance from inflate, which calls bind, or they call bind directly on a view that is already
 * inflated. bind looks up each child by ID and returns only once all four are found. The
 * constructor sets the fields once and they never change.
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

import cn.selnotia.app.android.R;

public final class SelnotiaReciteFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dontKnow;

  @NonNull
  public final TextView hideShow;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView remembered;

  public SelnotiaReciteFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView dontKnow,
      @NonNull TextView hideShow, @NonNull RecyclerView recycler, @NonNull TextView remembered) {
    this.rootView = rootView;
    this.dontKnow = dontKnow;
    this.hideShow = hideShow;
    this.recycler = recycler;
    this.remembered = remembered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaReciteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelnotiaReciteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false makes inflate
    // return the layout's own root instead of parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.selnotia__recite_fragment, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaReciteFragmentBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in field order and the first null result breaks out, so missingId names only
    // that view; a layout without remembered yields "Missing required view with ID: remembered".
    missingId: {
      missingId = "dontKnow";
      TextView dontKnow = rootView.findViewById(R.id.dont_know);
      if (dontKnow == null) {
        break missingId;
      }

      missingId = "hideShow";
      TextView hideShow = rootView.findViewById(R.id.hide_show);
      if (hideShow == null) {
        break missingId;
      }

      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(R.id.recycler);
      if (recycler == null) {
        break missingId;
      }

      missingId = "remembered";
      TextView remembered = rootView.findViewById(R.id.remembered);
      if (remembered == null) {
        break missingId;
      }

      return new SelnotiaReciteFragmentBinding((LinearLayout) rootView, dontKnow, hideShow, recycler,
          remembered);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
