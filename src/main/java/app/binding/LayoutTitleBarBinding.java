package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * The views of layout_title_bar that screens bind, for the layouts that include it with an id
 * (ab_back is wired by MyBaseVBActivity, ab_title by MyBaseActivity).
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView abRight;

  private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView abRight) {
    this.rootView = rootView;
    this.abRight = abRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    return new LayoutTitleBarBinding((RelativeLayout) rootView, rootView.findViewById(R.id.ab_right));
  }
}
