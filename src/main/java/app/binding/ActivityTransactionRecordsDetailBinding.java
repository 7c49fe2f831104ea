/*
 * Wraps activity_transaction_records_detail: a LinearLayout root with twelve TextViews, a plain
 * View named viewLine and two ShapeTextViews. inflate creates the tree without a parent and hands
 * it to bind. bind resolves all fifteen children in declaration order and either returns one
 * immutable binding or throws, naming the first absent id. Callers read the fields directly; the
 * binding keeps no other state.
 */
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

  /**
   * Declared as plain View, so any widget type with id viewLine binds here without a cast failure.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ShapeTextView stvRecordBack;

  @NonNull
  public final ShapeTextView stvRecordOrder;

  /**
   * The constructor takes the views by position. Reordering the parameters without reordering the
   * call in bind would silently swap views, since all twelve TextViews share a type.
   */
  private ActivityTransactionRecordsDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTransactionStatus, @NonNull TextView tvTransactionTime, @NonNull TextView tvTransactionPay, @NonNull TextView tvTransactionStore, @NonNull TextView tvTransactionNum, @NonNull TextView tvTransactionFee, @NonNull TextView tvTransactionHandFee, @NonNull TextView tvTransactionRealMoney, @NonNull TextView tvTransactionOrderNum, @NonNull TextView tvPrice, @NonNull TextView tv, @NonNull TextView tvDesc, @NonNull View viewLine, @NonNull ShapeTextView stvRecordBack, @NonNull ShapeTextView stvRecordOrder) {
    this.rootView = rootView;
    this.tvTransactionStatus = tvTransactionStatus;
    this.tvTransactionTime = tvTransactionTime;
    this.tvTransactionPay = tvTransactionPay;
    this.tvTransactionStore = tvTransactionStore;
    this.tvTransactionNum = tvTransactionNum;
    this.tvTransactionFee = tvTransactionFee;
    this.tvTransactionHandFee = tvTransactionHandFee;
    this.tvTransactionRealMoney = tvTransactionRealMoney;
    this.tvTransactionOrderNum = tvTransactionOrderNum;
    this.tvPrice = tvPrice;
    this.tv = tv;
    this.tvDesc = tvDesc;
    this.viewLine = viewLine;
    this.stvRecordBack = stvRecordBack;
    this.stvRecordOrder = stvRecordOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout_ attributes are dropped. This class
    // offers no overload that takes a container.
    return bind(inflater.inflate(R.layout.activity_transaction_records_detail, null, false));
  }

  @NonNull
  public static ActivityTransactionRecordsDetailBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // The block runs each lookup in turn and breaks at the first null, so only one missing view is
    // reported even if several are absent. Example: a layout lacking both tvTransactionFee and
    // tvPrice stops at tvTransactionFee, the sixth lookup, and tvPrice is never tried.
    missingId: {
      id = R.id.tvTransactionStatus;
      // findViewById searches the root and its descendants, and if two views share this id the
      // first one found is taken. A view of another type raises a ClassCastException on
      // assignment.
      TextView tvTransactionStatus = rootView.findViewById(id);
      if (tvTransactionStatus == null) {
        break missingId;
      }

      id = R.id.tvTransactionTime;
      TextView tvTransactionTime = rootView.findViewById(id);
      if (tvTransactionTime == null) {
        break missingId;
      }

      id = R.id.tvTransactionPay;
      TextView tvTransactionPay = rootView.findViewById(id);
      if (tvTransactionPay == null) {
        break missingId;
      }

      id = R.id.tvTransactionStore;
      TextView tvTransactionStore = rootView.findViewById(id);
      if (tvTransactionStore == null) {
        break missingId;
      }

      id = R.id.tvTransactionNum;
      TextView tvTransactionNum = rootView.findViewById(id);
      if (tvTransactionNum == null) {
        break missingId;
      }

      id = R.id.tvTransactionFee;
      TextView tvTransactionFee = rootView.findViewById(id);
      if (tvTransactionFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionHandFee;
      TextView tvTransactionHandFee = rootView.findViewById(id);
      if (tvTransactionHandFee == null) {
        break missingId;
      }

      id = R.id.tvTransactionRealMoney;
      TextView tvTransactionRealMoney = rootView.findViewById(id);
      if (tvTransactionRealMoney == null) {
        break missingId;
      }

      id = R.id.tvTransactionOrderNum;
      TextView tvTransactionOrderNum = rootView.findViewById(id);
      if (tvTransactionOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.stvRecordBack;
      ShapeTextView stvRecordBack = rootView.findViewById(id);
      if (stvRecordBack == null) {
        break missingId;
      }

      id = R.id.stvRecordOrder;
      ShapeTextView stvRecordOrder = rootView.findViewById(id);
      if (stvRecordOrder == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the root itself to be a
      // LinearLayout, otherwise a ClassCastException escapes instead of the missing-view error.
      return new ActivityTransactionRecordsDetailBinding((LinearLayout) rootView, tvTransactionStatus, tvTransactionTime, tvTransactionPay, tvTransactionStore, tvTransactionNum, tvTransactionFee, tvTransactionHandFee, tvTransactionRealMoney, tvTransactionOrderNum, tvPrice, tv, tvDesc, viewLine, stvRecordBack, stvRecordOrder);
    }
    // getResourceName turns the id back into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/tvDesc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
