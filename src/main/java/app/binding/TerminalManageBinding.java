/*
 * Gives typed access to the terminal management screen's list and add button. Both inflate
 * overloads create the tree and call bind, which looks the two ids up in order. bind builds the
 * binding only when both views exist; otherwise it throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_terminal_manage: the terminal list and the add button.
 */
public final class TerminalManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeTextView stvAddTerminal;

  private TerminalManageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ShapeTextView stvAddTerminal) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.stvAddTerminal = stvAddTerminal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout params while keeping the layout root as the result;
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_terminal_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalManageBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      // Uses the constant directly; it has the same value just stored in id, so the error still
      // names this view.
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stvAddTerminal;
      ShapeTextView stvAddTerminal = rootView.findViewById(R.id.stvAddTerminal);
      if (stvAddTerminal == null) {
        break missingId;
      }

      return new TerminalManageBinding((LinearLayout) rootView, recyclerView, stvAddTerminal);
    }
    // id holds the id of whichever lookup returned null first, stvAddTerminal only when
    // recyclerView was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
