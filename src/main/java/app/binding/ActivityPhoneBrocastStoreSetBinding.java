/*
 * Builds a typed holder for one inflated layout. inflate creates the view tree, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up the text view and the switch
 * by id and throws at the first one it cannot find. Instances are created only through bind, and
 * every field is final, so a holder always refers to one fully resolved tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_phone_brocast_store_set: the current store and its switch.
 */
public final class ActivityPhoneBrocastStoreSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final Switch swStore;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after both
   * lookups return non-null views.
   */
  private ActivityPhoneBrocastStoreSetBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStore, @NonNull Switch swStore) {
    this.rootView = rootView;
    this.tvStore = tvStore;
    this.swStore = swStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBrocastStoreSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBrocastStoreSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false, so the call returns the layout root; with true
    // it would return parent, and bind would search the wrong tree. parent still supplies layout
    // params for the root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_phone_brocast_store_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBrocastStoreSetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.tvStore;
      TextView tvStore = rootView.findViewById(id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.swStore;
      Switch swStore = rootView.findViewById(id);
      if (swStore == null) {
        break missingId;
      }

      return new ActivityPhoneBrocastStoreSetBinding((LinearLayout) rootView, tvStore, swStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
