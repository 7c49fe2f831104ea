package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The bar of app_common_webpage (nav_bar), which holds layout_ab with its back, close and title.
 */
public final class NavBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NavBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarBinding bind(@NonNull View rootView) {
    return new NavBarBinding((LinearLayout) rootView);
  }
}
