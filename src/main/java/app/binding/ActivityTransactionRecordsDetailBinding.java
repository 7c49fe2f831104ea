package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_transaction_records_detail: the bill's fields and its two buttons.
 */
public final class ActivityTransactionRecordsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTransactionStatus;

  @NonNull
  public final TextView tvTransactionTime;

  @NonNull
  public final TextView tvTransactionPay;

  @NonNull
  public final TextView tvTransactionStore;

  @NonNull
  public final TextView tvTransactionNum;

  @NonNull
  public final TextView tvTransactionFee;

  @NonNull
  public final TextView tvTransactionHandFee;

  @NonNull
  public final TextView tvTransactionRealMoney;

  @NonNull
  public final TextView tvTransactionOrderNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ShapeTextView stvRecordBack;

  @NonNull
  public final ShapeTextView stvRecordOrder;

  private ActivityTransactionRecordsDetailBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvTransactionStatus = need(rootView, R.id.tvTransactionStatus);
    tvTransactionTime = need(rootView, R.id.tvTransactionTime);
    tvTransactionPay = need(rootView, R.id.tvTransactionPay);
    tvTransactionStore = need(rootView, R.id.tvTransactionStore);
    tvTransactionNum = need(rootView, R.id.tvTransactionNum);
    tvTransactionFee = need(rootView, R.id.tvTransactionFee);
    tvTransactionHandFee = need(rootView, R.id.tvTransactionHandFee);
    tvTransactionRealMoney = need(rootView, R.id.tvTransactionRealMoney);
    tvTransactionOrderNum = need(rootView, R.id.tvTransactionOrderNum);
    tvPrice = need(rootView, R.id.tvPrice);
    tv = need(rootView, R.id.tv);
    tvDesc = need(rootView, R.id.tvDesc);
    viewLine = need(rootView, R.id.viewLine);
    stvRecordBack = need(rootView, R.id.stvRecordBack);
    stvRecordOrder = need(rootView, R.id.stvRecordOrder);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_transaction_records_detail, null, false));
  }

  @NonNull
  public static ActivityTransactionRecordsDetailBinding bind(@NonNull View rootView) {
    return new ActivityTransactionRecordsDetailBinding(rootView);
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
