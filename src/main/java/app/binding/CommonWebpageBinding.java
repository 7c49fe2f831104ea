/*
 * Binds the app_common_webpage layout, whose LinearLayout root holds an included navigation bar
 * and a web view. bind finds the include by R.id.nav_bar and passes that view to
 * NavBarBinding.bind before it looks up the web view here. The result keeps the nested binding
 * rather than the raw include view. A missing include or web view ends in a NullPointerException
 * naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;
import com.sytalix.axd.common.view.MyWebView;

public final class CommonWebpageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavBarBinding navBar;

  @NonNull
  public final MyWebView webView;

  private CommonWebpageBinding(@NonNull LinearLayout rootView, @NonNull NavBarBinding navBar,
      @NonNull MyWebView webView) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_common_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonWebpageBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      // Only the include's root is checked here; anything NavBarBinding.bind throws propagates
      // from that call, not from the throw at the end of this method.
      id = R.id.nav_bar;
      View navBar = rootView.findViewById(R.id.nav_bar);
      if (navBar == null) {
        break missingId;
      }
      NavBarBinding binding_navBar = NavBarBinding.bind(navBar);

      id = R.id.webview;
      MyWebView webView = rootView.findViewById(R.id.webview);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new CommonWebpageBinding((LinearLayout) rootView, binding_navBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
