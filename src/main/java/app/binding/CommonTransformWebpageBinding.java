/*
 * Binds the app_common_transform_webpage layout. inflate creates the view tree without letting the
 * inflater attach it, then bind pulls out the back icon, the back RelativeLayout and the web view.
 * These are kept as final fields next to the RelativeLayout root. bind checks the three ids in a
 * fixed order and stops at the first absent one, throwing a NullPointerException with that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;
import com.sytalix.axd.common.view.MyWebView;

public final class CommonTransformWebpageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView abBack;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final MyWebView webView;

  private CommonTransformWebpageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView abBack,
      @NonNull RelativeLayout backLayout, @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.backLayout = backLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTransformWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTransformWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding root itself; the attachToParent branch below
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_common_transform_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTransformWebpageBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Every failed lookup breaks out of this block and skips the return below, so a binding is
    // built only when all three views exist; if both ab_back and rl_back were absent, only ab_back
    // would be reported.
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(R.id.ab_back);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout backLayout = rootView.findViewById(R.id.rl_back);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      MyWebView webView = rootView.findViewById(R.id.webview);
      if (webView == null) {
        break missingId;
      }

      return new CommonTransformWebpageBinding((RelativeLayout) rootView, abBack, backLayout,
          webView);
    }
    // getResourceName turns the int id into its package:id/entry form, for example one ending in
    // id/webview when the web view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
