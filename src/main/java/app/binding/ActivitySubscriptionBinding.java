/*
 * Exposes two lists and a commit view of one layout as final fields. inflate produces the tree,
 * adding it to a parent only on request, and bind resolves rvSub, rvType and stvCommit in that
 * order. bind throws with the resource name of the first missing id. No adapters or layout
 * managers are set here, so the lists show nothing until the caller configures them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_subscription that the code uses.
 */
public final class ActivitySubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSub;

  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final ShapeTextView stvCommit;

  /**
   * Private; bind calls it once all three views are found, so no field is ever null.
   */
  private ActivitySubscriptionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSub, @NonNull RecyclerView rvType, @NonNull ShapeTextView stvCommit) {
    this.rootView = rootView;
    this.rvSub = rvSub;
    this.rvType = rvType;
    this.stvCommit = stvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the returned view is the layout root.
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // If rvSub exists but rvType does not, id still holds R.id.rvType at the break, so the message
    // names rvType, and stvCommit is never looked up.
    missingId: {
      id = R.id.rvSub;
      RecyclerView rvSub = rootView.findViewById(id);
      if (rvSub == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = rootView.findViewById(id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.stvCommit;
      ShapeTextView stvCommit = rootView.findViewById(id);
      if (stvCommit == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
      return new ActivitySubscriptionBinding((LinearLayout) rootView, rvSub, rvType, stvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
