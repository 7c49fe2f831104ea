/*
 * Wraps activity_transacton_record_back: a LinearLayout root with five TextViews and a ShapeButton
 * named btnRefund. inflate builds the tree with no parent and passes it to bind. bind looks up the
 * six children in a fixed order, stops at the first missing one and throws with that view's
 * resource name. Otherwise one immutable binding holds them all.
 */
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

  /**
   * Typed as ShapeButton, so the layout's view with id btnRefund must be that class or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final ShapeButton btnRefund;

  private ActivityTransactonRecordBackBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRecordCode, @NonNull TextView tvRecordName, @NonNull TextView tvRecordStore, @NonNull TextView tvRecordBankMoney, @NonNull TextView tvRecordBackAmount, @NonNull ShapeButton btnRefund) {
    this.rootView = rootView;
    this.tvRecordCode = tvRecordCode;
    this.tvRecordName = tvRecordName;
    this.tvRecordStore = tvRecordStore;
    this.tvRecordBankMoney = tvRecordBankMoney;
    this.tvRecordBackAmount = tvRecordBackAmount;
    this.btnRefund = btnRefund;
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
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Order matters only for the error. With tvRecordStore and btnRefund both absent, the break at
    // tvRecordStore comes first and the message names it, never btnRefund.
    missingId: {
      id = R.id.tvRecordCode;
      TextView tvRecordCode = rootView.findViewById(id);
      if (tvRecordCode == null) {
        break missingId;
      }

      id = R.id.tvRecordName;
      TextView tvRecordName = rootView.findViewById(id);
      if (tvRecordName == null) {
        break missingId;
      }

      id = R.id.tvRecordStore;
      TextView tvRecordStore = rootView.findViewById(id);
      if (tvRecordStore == null) {
        break missingId;
      }

      id = R.id.tvRecordBankMoney;
      TextView tvRecordBankMoney = rootView.findViewById(id);
      if (tvRecordBankMoney == null) {
        break missingId;
      }

      id = R.id.tvRecordBackAmount;
      TextView tvRecordBackAmount = rootView.findViewById(id);
      if (tvRecordBackAmount == null) {
        break missingId;
      }

      id = R.id.btnRefund;
      ShapeButton btnRefund = rootView.findViewById(id);
      if (btnRefund == null) {
        break missingId;
      }

      // Only reached after all six lookups returned non-null views. The root cast adds the rule
      // that the bound view is a LinearLayout.
      return new ActivityTransactonRecordBackBinding((LinearLayout) rootView, tvRecordCode, tvRecordName, tvRecordStore, tvRecordBankMoney, tvRecordBackAmount, btnRefund);
    }
    // The name of the failed id is looked up on the root's Resources. An id with no name there
    // would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
