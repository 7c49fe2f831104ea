/*
 * Gives typed access to the home_top block's four LinearLayout containers. It offers only bind, so
 * the caller passes a root that is already inflated, and it must be home_top's LinearLayout root.
 * bind looks the four ids up in order and constructs the binding only if all exist. Otherwise it
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of home_top, included in fragment_home as homeTop: the four shortcuts.
 */
public final class HomeTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHomeTransactionRecords;

  @NonNull
  public final LinearLayout llHomeCollection;

  @NonNull
  public final LinearLayout llHomeBindDevice;

  @NonNull
  public final LinearLayout llOpenPayment;

  private HomeTopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHomeTransactionRecords, @NonNull LinearLayout llHomeCollection, @NonNull LinearLayout llHomeBindDevice, @NonNull LinearLayout llOpenPayment) {
    this.rootView = rootView;
    this.llHomeTransactionRecords = llHomeTransactionRecords;
    this.llHomeCollection = llHomeCollection;
    this.llHomeBindDevice = llHomeBindDevice;
    this.llOpenPayment = llOpenPayment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed must be home_top's root, since it is cast to LinearLayout and only it and its
   * descendants are searched.
   */
  @NonNull
  public static HomeTopBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.llHomeTransactionRecords;
      // Each result is cast to LinearLayout at assignment, so a view of another type with this id
      // throws ClassCastException.
      LinearLayout llHomeTransactionRecords = rootView.findViewById(id);
      if (llHomeTransactionRecords == null) {
        break missingId;
      }

      id = R.id.llHomeCollection;
      LinearLayout llHomeCollection = rootView.findViewById(id);
      if (llHomeCollection == null) {
        break missingId;
      }

      id = R.id.llHomeBindDevice;
      LinearLayout llHomeBindDevice = rootView.findViewById(id);
      if (llHomeBindDevice == null) {
        break missingId;
      }

      id = R.id.llOpenPayment;
      LinearLayout llOpenPayment = rootView.findViewById(id);
      if (llOpenPayment == null) {
        break missingId;
      }

      return new HomeTopBinding((LinearLayout) rootView, llHomeTransactionRecords, llHomeCollection, llHomeBindDevice, llOpenPayment);
    }
    // For example, if only llOpenPayment is missing, the three earlier lookups pass and the
    // message ends in id/llOpenPayment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
