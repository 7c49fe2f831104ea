/*
 * Wraps a menu layout in an object whose five row views are resolved once by id. inflate creates
 * the tree, attaching it to a parent only when asked, and passes the root to bind. bind checks the
 * rows in their declared order and either builds the holder or throws naming the first absent id,
 * so callers never receive a partly filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_salf_set: the rows of the settings menu.
 */
public final class ActivitySalfSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView securitySetItem;

  @NonNull
  public final TextView messageNoticeItem;

  @NonNull
  public final TextView bindServiceItem;

  @NonNull
  public final TextView thirdListItem;

  @NonNull
  public final TextView infoCollectItem;

  /**
   * Stores references only. No check is needed here, because bind has already rejected every null
   * lookup.
   */
  private ActivitySalfSetBinding(@NonNull LinearLayout rootView, @NonNull TextView securitySetItem, @NonNull TextView messageNoticeItem, @NonNull TextView bindServiceItem, @NonNull TextView thirdListItem, @NonNull TextView infoCollectItem) {
    this.rootView = rootView;
    this.securitySetItem = securitySetItem;
    this.messageNoticeItem = messageNoticeItem;
    this.bindServiceItem = bindServiceItem;
    this.thirdListItem = thirdListItem;
    this.infoCollectItem = infoCollectItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalfSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned tree stands alone until the caller
    // adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySalfSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root and not parent;
    // attaching is done afterwards by hand. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_salf_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalfSetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // findViewById searches the root and all its descendants. A view of another class under one of
    // these ids passes the null check but fails the assignment with ClassCastException.
    missingId: {
      id = R.id.securitySetItem;
      TextView securitySetItem = rootView.findViewById(id);
      if (securitySetItem == null) {
        break missingId;
      }

      id = R.id.messageNoticeItem;
      TextView messageNoticeItem = rootView.findViewById(id);
      if (messageNoticeItem == null) {
        break missingId;
      }

      id = R.id.bindServiceItem;
      TextView bindServiceItem = rootView.findViewById(id);
      if (bindServiceItem == null) {
        break missingId;
      }

      id = R.id.thirdListItem;
      TextView thirdListItem = rootView.findViewById(id);
      if (thirdListItem == null) {
        break missingId;
      }

      id = R.id.infoCollectItem;
      TextView infoCollectItem = rootView.findViewById(id);
      if (infoCollectItem == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root makes
      // bind throw ClassCastException even when all five rows exist.
      return new ActivitySalfSetBinding((LinearLayout) rootView, securitySetItem, messageNoticeItem, bindServiceItem, thirdListItem, infoCollectItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
