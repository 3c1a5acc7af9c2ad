/*
 * Binds selnotia__shen_lun_material_fragment, whose root is a NestedScrollView, and groups the
 * material_content LinearLayout with the content TextView in the nested MaterialContent binding.
 * inflate inflates against the parent without attaching, adds the view itself when asked and
 * always finishes in bind. bind looks both views up and only then builds MaterialContent.
 */
package cn.selnotia.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.selnotia.app.android.R;

public final class SelnotiaShenLunMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialContent materialContent;

  private SelnotiaShenLunMaterialFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialContent materialContent) {
    this.rootView = rootView;
    this.materialContent = materialContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnotiaShenLunMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.selnotia__shen_lun_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnotiaShenLunMaterialFragmentBinding bind(@NonNull View rootView) {
    LinearLayout layout = rootView.findViewById(R.id.material_content);
    // content is searched from the root, not from inside the material_content layout.
    TextView content = rootView.findViewById(R.id.content);
    if (layout == null || content == null) {
      // The message names materialContent whichever of the two views is absent.
      throw new NullPointerException("Missing required view with ID: materialContent");
    }
    return new SelnotiaShenLunMaterialFragmentBinding((NestedScrollView) rootView,
        new MaterialContent(layout, content));
  }

  /** The material_content block: the layout and its text view. */
  public static final class MaterialContent implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * Package-private, so only code in this package, such as bind, constructs it.
     */
    MaterialContent(@NonNull LinearLayout rootView, @NonNull TextView content) {
      this.rootView = rootView;
      this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }
  }
}
