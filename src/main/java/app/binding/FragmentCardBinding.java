/*
 * Inflates fragment_card and keeps its root, which must be a WebView, as both the field and the
 * result of getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the view of fragment_card: the web view is the whole layout.
 */
public final class FragmentCardBinding implements ViewBinding {
  @NonNull
  public final WebView webView;

  private FragmentCardBinding(@NonNull WebView webView) {
    this.webView = webView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return webView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the WebView gets no layout params from a container; a root of any other
    // type fails the cast with ClassCastException.
    return new FragmentCardBinding((WebView) inflater.inflate(R.layout.fragment_card, null, false));
  }
}
