/*
 * Wraps the activity_new_collection_qrcode_payment layout, exposing the list of pay modes, the
 * amount and store texts, the image of the code, the action rows and a divider as typed fields.
 * Unlike the other bindings, it has only one inflate overload, and that overload never takes or
 * attaches a parent. bind resolves the ten children in order and returns a holder only when every
 * one is found; otherwise it throws naming the first missing id.
 */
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
  /**
   * This is the root as inflated without a parent. The caller is responsible for attaching it
   * somewhere.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This list only holds the view reference. Adapter and layout manager setup are left to the code
   * using the holder.
   */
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

  /**
   * Declared as plain View, so any widget class in the layout satisfies this lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View viewLine;

  private ActivityNewCollectionQRcodePaymentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPay, @NonNull TextView tvPaymentMoney, @NonNull TextView tvPaymentStore, @NonNull TextView tvScanRefresh, @NonNull LinearLayout llScan, @NonNull LinearLayout llSaveCode, @NonNull TextView tvSetClearMoney, @NonNull LinearLayout llMoney, @NonNull ImageView ivQrCode, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rvPay = rvPay;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentStore = tvPaymentStore;
    this.tvScanRefresh = tvScanRefresh;
    this.llScan = llScan;
    this.llSaveCode = llSaveCode;
    this.tvSetClearMoney = tvSetClearMoney;
    this.llMoney = llMoney;
    this.ivQrCode = ivQrCode;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload with a parent here. Inflating against null means the root's layout_
   * attributes have no container to generate params from until the caller attaches the tree.
   */
  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_new_collection_qrcode_payment, null, false));
  }

  @NonNull
  public static ActivityNewCollectionQRcodePaymentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, leaving id set to the view that
    // was not found.
    missingId: {
      id = R.id.rvPay;
      RecyclerView rvPay = rootView.findViewById(id);
      if (rvPay == null) {
        break missingId;
      }

      id = R.id.tvPaymentMoney;
      TextView tvPaymentMoney = rootView.findViewById(id);
      if (tvPaymentMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentStore;
      TextView tvPaymentStore = rootView.findViewById(id);
      if (tvPaymentStore == null) {
        break missingId;
      }

      id = R.id.tvScanRefresh;
      TextView tvScanRefresh = rootView.findViewById(id);
      if (tvScanRefresh == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llSaveCode;
      LinearLayout llSaveCode = rootView.findViewById(id);
      if (llSaveCode == null) {
        break missingId;
      }

      id = R.id.tvSetClearMoney;
      TextView tvSetClearMoney = rootView.findViewById(id);
      if (tvSetClearMoney == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      // This is the last lookup. If every earlier view exists but this one does not, id stays
      // R.id.viewLine and that name appears in the error.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a LinearLayout. Otherwise it throws
      // ClassCastException instead of returning.
      return new ActivityNewCollectionQRcodePaymentBinding((LinearLayout) rootView, rvPay, tvPaymentMoney, tvPaymentStore, tvScanRefresh, llScan, llSaveCode, tvSetClearMoney, llMoney, ivQrCode, viewLine);
    }
    // getResourceName turns the failing numeric id into its package:id/name form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
