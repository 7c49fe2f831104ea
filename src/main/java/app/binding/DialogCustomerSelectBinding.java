/*
 * Binds an already inflated dialog_customer_select view: a LinearLayout root with btnConfirm and
 * btnReset, matching Filter/Sort pairs of RelativeLayout, ImageView, TextView and RecyclerView,
 * and a TextView named tvType. The class has no inflate, so callers inflate the layout and pass
 * its root to bind. bind checks all eleven children in order and throws on the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of dialog_customer_select that the code uses.
 */
public final class DialogCustomerSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final View btnReset;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivSort;

  /**
   * llFilter and llSort are typed RelativeLayout, so bind throws a ClassCastException if the views
   * under those ids are any other layout class.
   */
  @NonNull
  public final RelativeLayout llFilter;

  @NonNull
  public final RelativeLayout llSort;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvType;

  private DialogCustomerSelectBinding(@NonNull LinearLayout rootView, @NonNull View btnConfirm, @NonNull View btnReset, @NonNull ImageView ivFilter, @NonNull ImageView ivSort, @NonNull RelativeLayout llFilter, @NonNull RelativeLayout llSort, @NonNull RecyclerView rvFilter, @NonNull RecyclerView rvSort, @NonNull TextView tvFilter, @NonNull TextView tvSort, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivFilter = ivFilter;
    this.ivSort = ivSort;
    this.llFilter = llFilter;
    this.llSort = llSort;
    this.rvFilter = rvFilter;
    this.rvSort = rvSort;
    this.tvFilter = tvFilter;
    this.tvSort = tvSort;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerSelectBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Eleven lookups run in field order. For a root lacking rvSort and tvType, the eighth check
    // breaks with id set to R.id.rvSort. tvFilter, tvSort and tvType are never searched, and the
    // message names rvSort.
    missingId: {
      id = R.id.btnConfirm;
      // findViewById looks through the root and all its descendants and takes the first match. A
      // duplicate id elsewhere in the dialog could therefore be picked instead of the intended
      // view.
      View btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      View btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llFilter;
      RelativeLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llSort;
      RelativeLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = rootView.findViewById(id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.rvSort;
      RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = rootView.findViewById(id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Positional arguments must match the constructor. The paired RecyclerViews, TextViews and
      // ImageViews share types, so swapping them compiles but crosses the views.
      return new DialogCustomerSelectBinding((LinearLayout) rootView, btnConfirm, btnReset, ivFilter, ivSort, llFilter, llSort, rvFilter, rvSort, tvFilter, tvSort, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
