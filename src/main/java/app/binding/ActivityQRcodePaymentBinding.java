/*
 * Resolves the payment layout into final fields. inflate builds the tree with no parent, and bind
 * fetches eleven child views by id in a fixed order. bind stops at the first lookup that returns
 * null and throws with that id's resource name, so a layout missing several views reports only the
 * earliest in the sequence. The root must be a LinearLayout, because bind casts it before calling
 * the private constructor.
 */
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

  /**
   * Typed LinearLayout, like its lookup in bind. The layout must hold a LinearLayout or a subclass
   * under this id, or the assignment in bind throws ClassCastException.
   */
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

  /**
   * The arguments must come in the same order as in the bind call. Several adjacent parameters
   * share a type, so swapping two of them still compiles but fills the wrong fields.
   */
  private ActivityQRcodePaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llPaymentSetMoney, @NonNull LinearLayout tvPaymentSetAndSave, @NonNull TextView tvPaymentMoney, @NonNull TextView tvPaymentStore, @NonNull TextView tvPaymentSetMoney, @NonNull TextView tvPaymentSave, @NonNull TextView tvScanRefresh, @NonNull TextView tvClearAmount, @NonNull LinearLayout llScan, @NonNull LinearLayout llRecords, @NonNull ImageView ivQrCode) {
    this.rootView = rootView;
    this.llPaymentSetMoney = llPaymentSetMoney;
    this.tvPaymentSetAndSave = tvPaymentSetAndSave;
    this.tvPaymentMoney = tvPaymentMoney;
    this.tvPaymentStore = tvPaymentStore;
    this.tvPaymentSetMoney = tvPaymentSetMoney;
    this.tvPaymentSave = tvPaymentSave;
    this.tvScanRefresh = tvScanRefresh;
    this.tvClearAmount = tvClearAmount;
    this.llScan = llScan;
    this.llRecords = llRecords;
    this.ivQrCode = ivQrCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate here, and it passes no parent, so the root element's layout_
   * attributes are not turned into layout params. The caller must place getRoot() in a window or
   * container itself.
   */
  @NonNull
  public static ActivityQRcodePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_qrcode_payment, null, false));
  }

  @NonNull
  public static ActivityQRcodePaymentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Each step sets id before findViewById runs, so when a break leaves the block, id names the
    // absent view. For example, if the first seven lookups succeed and tvClearAmount is null, the
    // message ends in id/tvClearAmount, and llScan, llRecords and ivQrCode are never looked up.
    missingId: {
      id = R.id.llPaymentSetMoney;
      LinearLayout llPaymentSetMoney = rootView.findViewById(id);
      if (llPaymentSetMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentSetAndSave;
      LinearLayout tvPaymentSetAndSave = rootView.findViewById(id);
      if (tvPaymentSetAndSave == null) {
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

      id = R.id.tvPaymentSetMoney;
      TextView tvPaymentSetMoney = rootView.findViewById(id);
      if (tvPaymentSetMoney == null) {
        break missingId;
      }

      id = R.id.tvPaymentSave;
      TextView tvPaymentSave = rootView.findViewById(id);
      if (tvPaymentSave == null) {
        break missingId;
      }

      id = R.id.tvScanRefresh;
      TextView tvScanRefresh = rootView.findViewById(id);
      if (tvScanRefresh == null) {
        break missingId;
      }

      id = R.id.tvClearAmount;
      TextView tvClearAmount = rootView.findViewById(id);
      if (tvClearAmount == null) {
        break missingId;
      }

      id = R.id.llScan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.llRecords;
      LinearLayout llRecords = rootView.findViewById(id);
      if (llRecords == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      // Reached only when all eleven lookups are non-null. The cast throws ClassCastException if
      // the root is some other kind of view.
      return new ActivityQRcodePaymentBinding((LinearLayout) rootView, llPaymentSetMoney, tvPaymentSetAndSave, tvPaymentMoney, tvPaymentStore, tvPaymentSetMoney, tvPaymentSave, tvScanRefresh, tvClearAmount, llScan, llRecords, ivQrCode);
    }
    // getResourceName turns the int id into a package:type/entry string. It throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
