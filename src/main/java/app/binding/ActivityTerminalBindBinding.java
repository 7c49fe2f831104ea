/*
 * Wraps the inflated activity_terminal_bind layout, whose root must be a LinearLayout, and exposes
 * its llScan child as a field. Both inflate overloads build the view tree and pass it to bind.
 * bind returns a binding holding both views, or throws a NullPointerException naming the id it
 * could not find.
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

/**
 * Holds the scan entry of activity_terminal_bind.
 */
public final class ActivityTerminalBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScan;

  private ActivityTerminalBindBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llScan) {
    this.rootView = rootView;
    this.llScan = llScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The separate
    // addView below keeps attaching optional, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terminal_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalBindBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.llScan;
      LinearLayout llScan = rootView.findViewById(R.id.llScan);
      if (llScan == null) {
        break missingId;
      }

      return new ActivityTerminalBindBinding((LinearLayout) rootView, llScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
