package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.recyclerview.widget.RecyclerView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_new_collection_qrcode_payment: the code, the amount, the store, the pay modes and the actions.
 */
public final class ActivityNewCollectionQRcodePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPay;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPaymentStore;

  @NonNull
  public final TextView tvScanRefresh;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llSaveCode;

  @NonNull
  public final TextView tvSetClearMoney;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final View viewLine;

  private ActivityNewCollectionQRcodePaymentBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    rvPay = need(rootView, R.id.rvPay);
    tvPaymentMoney = need(rootView, R.id.tvPaymentMoney);
    tvPaymentStore = need(rootView, R.id.tvPaymentStore);
    tvScanRefresh = need(rootView, R.id.tvScanRefresh);
    llScan = need(rootView, R.id.llScan);
    llSaveCode = need(rootView, R.id.llSaveCode);
    tvSetClearMoney = need(rootView, R.id.tvSetClearMoney);
    llMoney = need(rootView, R.id.llMoney);
    ivQrCode = need(rootView, R.id.ivQrCode);
    viewLine = need(rootView, R.id.viewLine);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_new_collection_qrcode_payment, null, false));
  }

  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding bind(@NonNull View rootView) {
    return new ActivityNewCollectionQRcodePaymentBinding(rootView);
  }

  /** The view with that id, or an error naming the missing id. */
  private static <T extends View> T need(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
