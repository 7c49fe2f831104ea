/*
 * Wraps the dialog_terminal_edit layout so callers reach its EditText and two TextViews as typed
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind finds the three views under the root and builds the binding. bind can also be called
 * alone on a tree inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of dialog_terminal_edit: the name field and its two buttons.
 */
public final class DialogTerminalEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText setTerminalCode;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so a binding only comes from bind, which passes only non-null views; the final fields
   * then stay valid for the binding's whole life.
   */
  private DialogTerminalEditBinding(@NonNull LinearLayout rootView, @NonNull EditText setTerminalCode, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.setTerminalCode = setTerminalCode;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminalEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false keeps
    // the returned view the layout's own root. Inflating with attach true would return parent
    // instead and break the cast in bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_terminal_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminalEditBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.setTerminalCode;
      EditText setTerminalCode = rootView.findViewById(R.id.setTerminalCode);
      if (setTerminalCode == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(R.id.tvCancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(R.id.tvConfirm);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogTerminalEditBinding((LinearLayout) rootView, setTerminalCode, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
