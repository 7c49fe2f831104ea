/*
 * Binds the activity_customer layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up nine views by id in a fixed order and hands them, with the root, to
 * the private constructor. The first id not found stops the lookups and is thrown by resource name
 * as a NullPointerException, so an instance exists only when every view was found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_customer that the code uses.
 */
public final class ActivityCustomerBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is held privately and reached only through getRoot, which returns
   * this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCustomer;

  @NonNull
  public final TextView tvHomeBackHead;

  @NonNull
  public final TextView tvHomeConsume;

  @NonNull
  public final TextView tvHomePeople;

  @NonNull
  public final TextView tvHomeSale;

  @NonNull
  public final View viewAllCustomer;

  @NonNull
  public final View viewCustomerType;

  /**
   * Private, so bind is the only way to get an instance. bind passes each view only after its null
   * check, so no field is ever null.
   */
  private ActivityCustomerBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCustomer, @NonNull TextView tvHomeBackHead, @NonNull TextView tvHomeConsume, @NonNull TextView tvHomePeople, @NonNull TextView tvHomeSale, @NonNull View viewAllCustomer, @NonNull View viewCustomerType) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.refreshLayout = refreshLayout;
    this.rvCustomer = rvCustomer;
    this.tvHomeBackHead = tvHomeBackHead;
    this.tvHomeConsume = tvHomeConsume;
    this.tvHomePeople = tvHomePeople;
    this.tvHomeSale = tvHomeSale;
    this.viewAllCustomer = viewAllCustomer;
    this.viewCustomerType = viewCustomerType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching. The inflater then has no
    // parent to build layout params from for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root instead of parent, which
    // bind needs. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_customer, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Labeled block: each failed lookup breaks straight to the throw below, with id still set to
    // the view not found. For example, if rvCustomer is absent, clEmpty and refreshLayout are
    // found, id becomes R.id.rvCustomer, and the break skips the last six lookups.
    missingId: {
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = rootView.findViewById(id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCustomer;
      RecyclerView rvCustomer = rootView.findViewById(id);
      if (rvCustomer == null) {
        break missingId;
      }

      id = R.id.tvHomeBackHead;
      TextView tvHomeBackHead = rootView.findViewById(id);
      if (tvHomeBackHead == null) {
        break missingId;
      }

      id = R.id.tvHomeConsume;
      TextView tvHomeConsume = rootView.findViewById(id);
      if (tvHomeConsume == null) {
        break missingId;
      }

      id = R.id.tvHomePeople;
      TextView tvHomePeople = rootView.findViewById(id);
      if (tvHomePeople == null) {
        break missingId;
      }

      id = R.id.tvHomeSale;
      TextView tvHomeSale = rootView.findViewById(id);
      if (tvHomeSale == null) {
        break missingId;
      }

      id = R.id.viewAllCustomer;
      View viewAllCustomer = rootView.findViewById(id);
      if (viewAllCustomer == null) {
        break missingId;
      }

      id = R.id.viewCustomerType;
      View viewCustomerType = rootView.findViewById(id);
      if (viewCustomerType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // views were found.
      return new ActivityCustomerBinding((LinearLayout) rootView, clEmpty, refreshLayout, rvCustomer, tvHomeBackHead, tvHomeConsume, tvHomePeople, tvHomeSale, viewAllCustomer, viewCustomerType);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
