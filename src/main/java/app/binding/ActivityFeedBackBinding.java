/*
 * Binds activity_feed_back by finding three views, in the order etContent, gridView, btnSubmit,
 * under a LinearLayout root and storing them in final fields. The first one not found stops the
 * lookups and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_feed_back: the text, the picture grid and submit.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private; bind calls it only after all three lookups returned non-null.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull GridView gridView, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.gridView = gridView;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Each break skips the return and lands on the throw. For example, if gridView is missing,
    // etContent is found, id holds R.id.gridView, and btnSubmit is never looked up.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etContent, gridView, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
