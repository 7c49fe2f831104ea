/*
 * Binds activity_debit_card. bind finds six views under the given root and turns the one with id
 * empty into an EmptyLayoutBinding, held in the field empty. The constructor then stores all six.
 * inflate creates the tree first and optionally adds it to a parent. A missing id stops the
 * lookups and is thrown by resource name as a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_debit_card that the code uses; empty is the included empty_layout.
 */
public final class ActivityDebitCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigning the findViewById result to this type casts it, so the layout's view with id
   * btnModify must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnModify;

  @NonNull
  public final ConstraintLayout clBank;

  @NonNull
  public final EmptyLayoutBinding empty;

  @NonNull
  public final TextView tvDebitName;

  @NonNull
  public final TextView tvDebitNum;

  @NonNull
  public final TextView tvDebitStore;

  /**
   * Private; bind is the only caller, after every lookup succeeded.
   */
  private ActivityDebitCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnModify, @NonNull ConstraintLayout clBank, @NonNull EmptyLayoutBinding empty, @NonNull TextView tvDebitName, @NonNull TextView tvDebitNum, @NonNull TextView tvDebitStore) {
    this.rootView = rootView;
    this.btnModify = btnModify;
    this.clBank = clBank;
    this.empty = empty;
    this.tvDebitName = tvDebitName;
    this.tvDebitNum = tvDebitNum;
    this.tvDebitStore = tvDebitStore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root itself is returned. parent, if given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_debit_card, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebitCardBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Lookups run in field order and break out at the first null. For example, if clBank is
    // missing, only btnModify is found before the throw.
    missingId: {
      id = R.id.btnModify;
      TextView btnModify = rootView.findViewById(id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.clBank;
      ConstraintLayout clBank = rootView.findViewById(id);
      if (clBank == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      // Wraps the found view. Lookups of tvDebitName and the rest run only after this returns
      // normally.
      EmptyLayoutBinding binding_empty = EmptyLayoutBinding.bind(empty);

      id = R.id.tvDebitName;
      TextView tvDebitName = rootView.findViewById(id);
      if (tvDebitName == null) {
        break missingId;
      }

      id = R.id.tvDebitNum;
      TextView tvDebitNum = rootView.findViewById(id);
      if (tvDebitNum == null) {
        break missingId;
      }

      id = R.id.tvDebitStore;
      TextView tvDebitStore = rootView.findViewById(id);
      if (tvDebitStore == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a LinearLayout.
      return new ActivityDebitCardBinding((LinearLayout) rootView, btnModify, clBank, binding_empty, tvDebitName, tvDebitNum, tvDebitStore);
    }
    // Resolves the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
