/*
 * Binds an already inflated dialog_customer_edit view: a LinearLayout root with two plain Views,
 * an EditText and a TextView. Only bind is offered, so the caller inflates the layout itself and
 * passes the root in. bind checks the four children in order and throws, naming the first missing
 * one.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of dialog_customer_edit that the code uses.
 */
public final class DialogCustomerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCancel and btnSave are typed as plain View, so any widget type under those ids binds.
   * Callers can attach click listeners but cannot use button-specific methods without a cast.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnSave;

  @NonNull
  public final EditText setTerminalCode;

  @NonNull
  public final TextView tvCustomerType;

  private DialogCustomerEditBinding(@NonNull LinearLayout rootView, @NonNull View btnCancel, @NonNull View btnSave, @NonNull EditText setTerminalCode, @NonNull TextView tvCustomerType) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.setTerminalCode = setTerminalCode;
    this.tvCustomerType = tvCustomerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerEditBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Example: a root missing both btnSave and tvCustomerType breaks at btnSave, the second
    // lookup, and only that id reaches the message.
    missingId: {
      id = R.id.btnCancel;
      View btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      View btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.setTerminalCode;
      EditText setTerminalCode = rootView.findViewById(id);
      if (setTerminalCode == null) {
        break missingId;
      }

      id = R.id.tvCustomerType;
      TextView tvCustomerType = rootView.findViewById(id);
      if (tvCustomerType == null) {
        break missingId;
      }

      return new DialogCustomerEditBinding((LinearLayout) rootView, btnCancel, btnSave, setTerminalCode, tvCustomerType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
