/*
 * Binds activity_bank_branch: a search field, an image view and a result list. inflate builds the
 * tree and passes it to bind. bind looks up etSearch, ivXX and recyclerView in that order and
 * throws naming the first absent id, so no field of a returned holder is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_bank_branch that the code uses.
 */
public final class ActivityBankBranchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivXX;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBankBranchBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageView ivXX, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivXX = ivXX;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankBranchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankBranchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for the root's layout params. Attaching happens below when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bank_branch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankBranchBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      // If etSearch was found but this lookup fails, id now holds R.id.ivXX and the error names
      // that id.
      id = R.id.ivXX;
      ImageView ivXX = rootView.findViewById(id);
      if (ivXX == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException here.
      return new ActivityBankBranchBinding((LinearLayout) rootView, etSearch, ivXX, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
