package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_qrcode_payment: the code, the amount or the set-and-save actions, the store and the entries below.
 */
public final class ActivityQRcodePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPaymentSetMoney;

  @NonNull
  public final LinearLayout tvPaymentSetAndSave;

  @NonNull
  public final TextView tvPaymentMoney;

  @NonNull
  public final TextView tvPaymentStore;

  @NonNull
  public final TextView tvPaymentSetMoney;

  @NonNull
  public final TextView tvPaymentSave;

  @NonNull
  public final TextView tvScanRefresh;

  @NonNull
  public final TextView tvClearAmount;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llRecords;

  @NonNull
  public final ImageView ivQrCode;

  private ActivityQRcodePaymentBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    llPaymentSetMoney = need(rootView, R.id.llPaymentSetMoney);
    tvPaymentSetAndSave = need(rootView, R.id.tvPaymentSetAndSave);
    tvPaymentMoney = need(rootView, R.id.tvPaymentMoney);
    tvPaymentStore = need(rootView, R.id.tvPaymentStore);
    tvPaymentSetMoney = need(rootView, R.id.tvPaymentSetMoney);
    tvPaymentSave = need(rootView, R.id.tvPaymentSave);
    tvScanRefresh = need(rootView, R.id.tvScanRefresh);
    tvClearAmount = need(rootView, R.id.tvClearAmount);
    llScan = need(rootView, R.id.llScan);
    llRecords = need(rootView, R.id.llRecords);
    ivQrCode = need(rootView, R.id.ivQrCode);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQRcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_qrcode_payment, null, false));
  }

  @NonNull
  public static ActivityQRcodePaymentBinding bind(@NonNull View rootView) {
    return new ActivityQRcodePaymentBinding(rootView);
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
