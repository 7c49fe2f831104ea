package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_transacton_record_back: the bill being refunded and the refund button.
 */
public final class ActivityTransactonRecordBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRecordCode;

  @NonNull
  public final TextView tvRecordName;

  @NonNull
  public final TextView tvRecordStore;

  @NonNull
  public final TextView tvRecordBankMoney;

  @NonNull
  public final TextView tvRecordBackAmount;

  @NonNull
  public final ShapeButton btnRefund;

  private ActivityTransactonRecordBackBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvRecordCode = need(rootView, R.id.tvRecordCode);
    tvRecordName = need(rootView, R.id.tvRecordName);
    tvRecordStore = need(rootView, R.id.tvRecordStore);
    tvRecordBankMoney = need(rootView, R.id.tvRecordBankMoney);
    tvRecordBackAmount = need(rootView, R.id.tvRecordBackAmount);
    btnRefund = need(rootView, R.id.btnRefund);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactonRecordBackBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_transacton_record_back, null, false));
  }

  @NonNull
  public static ActivityTransactonRecordBackBinding bind(@NonNull View rootView) {
    return new ActivityTransactonRecordBackBinding(rootView);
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
