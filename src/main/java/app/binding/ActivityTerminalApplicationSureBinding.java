/*
 * Resolves a form layout with a submit button, three text fields, an area row and a text view into
 * final fields. inflate builds the tree, attaching it to a parent only on request, and passes the
 * root to bind. bind looks up six ids in order and throws at the first null, naming that id. Only
 * bind creates instances, so a holder never has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_terminal_application_sure: the application form.
 */
public final class ActivityTerminalApplicationSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Button is a TextView subclass; a view of any other class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final Button btnTerminalSureSubmit;

  @NonNull
  public final EditText etTerminalSureDetailAddress;

  @NonNull
  public final EditText etTerminalSureName;

  @NonNull
  public final EditText etTerminalSurePhone;

  /**
   * Looked up as LinearLayout, so the layout must hold a LinearLayout or a subclass under
   * tvTerminalSureArea. Callers get a container, not a text view.
   */
  @NonNull
  public final LinearLayout tvTerminalSureArea;

  @NonNull
  public final TextView tvTerminalSureDetailAddress;

  /**
   * The three EditText parameters sit next to each other. Swapping their order in the bind call
   * compiles but stores the detail address, name and phone fields under the wrong names.
   */
  private ActivityTerminalApplicationSureBinding(@NonNull LinearLayout rootView, @NonNull Button btnTerminalSureSubmit, @NonNull EditText etTerminalSureDetailAddress, @NonNull EditText etTerminalSureName, @NonNull EditText etTerminalSurePhone, @NonNull LinearLayout tvTerminalSureArea, @NonNull TextView tvTerminalSureDetailAddress) {
    this.rootView = rootView;
    this.btnTerminalSureSubmit = btnTerminalSureSubmit;
    this.etTerminalSureDetailAddress = etTerminalSureDetailAddress;
    this.etTerminalSureName = etTerminalSureName;
    this.etTerminalSurePhone = etTerminalSurePhone;
    this.tvTerminalSureArea = tvTerminalSureArea;
    this.tvTerminalSureDetailAddress = tvTerminalSureDetailAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalApplicationSureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the tree stands alone until the caller adds getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalApplicationSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the returned view is the layout root; with
    // true, inflate would return parent instead. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_terminal_application_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalApplicationSureBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Each lookup passes the R.id constant directly, but id is assigned first, so the message
    // still matches the failed lookup. For example, if the button and the detail address field
    // resolve but etTerminalSureName is null, the message names etTerminalSureName and the last
    // three ids are never checked.
    missingId: {
      id = R.id.btnTerminalSureSubmit;
      Button btnTerminalSureSubmit = rootView.findViewById(R.id.btnTerminalSureSubmit);
      if (btnTerminalSureSubmit == null) {
        break missingId;
      }

      id = R.id.etTerminalSureDetailAddress;
      EditText etTerminalSureDetailAddress = rootView.findViewById(R.id.etTerminalSureDetailAddress);
      if (etTerminalSureDetailAddress == null) {
        break missingId;
      }

      id = R.id.etTerminalSureName;
      EditText etTerminalSureName = rootView.findViewById(R.id.etTerminalSureName);
      if (etTerminalSureName == null) {
        break missingId;
      }

      id = R.id.etTerminalSurePhone;
      EditText etTerminalSurePhone = rootView.findViewById(R.id.etTerminalSurePhone);
      if (etTerminalSurePhone == null) {
        break missingId;
      }

      id = R.id.tvTerminalSureArea;
      LinearLayout tvTerminalSureArea = rootView.findViewById(R.id.tvTerminalSureArea);
      if (tvTerminalSureArea == null) {
        break missingId;
      }

      id = R.id.tvTerminalSureDetailAddress;
      TextView tvTerminalSureDetailAddress = rootView.findViewById(R.id.tvTerminalSureDetailAddress);
      if (tvTerminalSureDetailAddress == null) {
        break missingId;
      }

      // Reached only after all six views are found. The cast throws if the root is not a
      // LinearLayout.
      return new ActivityTerminalApplicationSureBinding((LinearLayout) rootView, btnTerminalSureSubmit, etTerminalSureDetailAddress, etTerminalSureName, etTerminalSurePhone, tvTerminalSureArea, tvTerminalSureDetailAddress);
    }
    // Only the first missing id is reported; getResourceName gives it as a package:id/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
