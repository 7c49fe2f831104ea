/*
 * Wraps the activity_terminal_bind_sure layout: a LinearLayout root holding an ImageView, a
 * ShapeEditText, a ShapeTextView and two TextViews. inflate builds the tree and passes it to bind.
 * bind finds each child by id in a fixed order and builds the binding only when all five are
 * present. Callers read the public final fields after one successful bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_terminal_bind_sure: the scanned terminal and its name field.
 */
public final class ActivityTerminalBindSureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTerminal;

  @NonNull
  public final ShapeEditText setTerminalCode;

  @NonNull
  public final ShapeTextView stvTerminalSure;

  @NonNull
  public final TextView tvTerminalCode;

  @NonNull
  public final TextView tvTerminalName;

  private ActivityTerminalBindSureBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTerminal, @NonNull ShapeEditText setTerminalCode, @NonNull ShapeTextView stvTerminalSure, @NonNull TextView tvTerminalCode, @NonNull TextView tvTerminalName) {
    this.rootView = rootView;
    this.ivTerminal = ivTerminal;
    this.setTerminalCode = setTerminalCode;
    this.stvTerminalSure = stvTerminalSure;
    this.tvTerminalCode = tvTerminalCode;
    this.tvTerminalName = tvTerminalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBindSureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBindSureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView below attaches it only when asked, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_terminal_bind_sure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalBindSureBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Any break leaves this block with id set to the view that failed, skipping the return and
    // reaching the throw. Example: if ivTerminal and setTerminalCode are found but stvTerminalSure
    // is not, id is R.id.stvTerminalSure and the later lookups never run.
    missingId: {
      id = R.id.ivTerminal;
      ImageView ivTerminal = rootView.findViewById(R.id.ivTerminal);
      if (ivTerminal == null) {
        break missingId;
      }

      id = R.id.setTerminalCode;
      // findViewById infers its target type from the variable, so a view with this id that is not
      // a ShapeEditText fails with a ClassCastException rather than the missing-view error.
      ShapeEditText setTerminalCode = rootView.findViewById(R.id.setTerminalCode);
      if (setTerminalCode == null) {
        break missingId;
      }

      id = R.id.stvTerminalSure;
      ShapeTextView stvTerminalSure = rootView.findViewById(R.id.stvTerminalSure);
      if (stvTerminalSure == null) {
        break missingId;
      }

      id = R.id.tvTerminalCode;
      TextView tvTerminalCode = rootView.findViewById(R.id.tvTerminalCode);
      if (tvTerminalCode == null) {
        break missingId;
      }

      id = R.id.tvTerminalName;
      TextView tvTerminalName = rootView.findViewById(R.id.tvTerminalName);
      if (tvTerminalName == null) {
        break missingId;
      }

      // The root is cast, so bind also requires the passed view itself to be a LinearLayout.
      return new ActivityTerminalBindSureBinding((LinearLayout) rootView, ivTerminal, setTerminalCode, stvTerminalSure, tvTerminalCode, tvTerminalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
