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

  private HomeTopBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    llHomeTransactionRecords = HomeDataBinding.need(rootView, R.id.llHomeTransactionRecords);
    llHomeCollection = HomeDataBinding.need(rootView, R.id.llHomeCollection);
    llHomeBindDevice = HomeDataBinding.need(rootView, R.id.llHomeBindDevice);
    llOpenPayment = HomeDataBinding.need(rootView, R.id.llOpenPayment);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopBinding bind(@NonNull View rootView) {
    return new HomeTopBinding(rootView);
  }
}
