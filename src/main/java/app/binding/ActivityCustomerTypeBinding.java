/*
 * Binds activity_customer_type to typed fields. bind looks up nine views under the given root and
 * wraps the included view with id emptyLayout in its own EmptyLayoutBinding before the remaining
 * lookups. The first missing id ends the search with a NullPointerException that names it, so the
 * constructor only ever receives views that were found. inflate builds the tree and optionally
 * adds it to a parent before binding.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_customer_type that the code uses.
 */
public final class ActivityCustomerTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the EmptyLayoutBinding made from the view with id emptyLayout, not that view itself.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCustomerType;

  @NonNull
  public final ShapeTextView stvCancelType;

  @NonNull
  public final ShapeTextView stvDeleteType;

  @NonNull
  public final ShapeTextView stvInsertType;

  @NonNull
  public final ShapeTextView stvManageType;

  /**
   * Private and called only from bind, each argument already checked for null.
   */
  private ActivityCustomerTypeBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayoutBinding emptyLayout, @NonNull LinearLayout llDelete, @NonNull LinearLayout llManage, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCustomerType, @NonNull ShapeTextView stvCancelType, @NonNull ShapeTextView stvDeleteType, @NonNull ShapeTextView stvInsertType, @NonNull ShapeTextView stvManageType) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.llDelete = llDelete;
    this.llManage = llManage;
    this.refreshLayout = refreshLayout;
    this.rvCustomerType = rvCustomerType;
    this.stvCancelType = stvCancelType;
    this.stvDeleteType = stvDeleteType;
    this.stvInsertType = stvInsertType;
    this.stvManageType = stvManageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root rather than parent. Attaching,
    // when asked for, is done by the next step.
    View root = inflater.inflate(R.layout.activity_customer_type, parent, false);
    // Needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerTypeBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found, and views
    // after it are never looked up.
    missingId: {
      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing emptyLayout is reported by name before
      // EmptyLayoutBinding.bind is reached. Anything that call throws ends this bind before
      // llDelete is looked up.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.llDelete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llManage;
      LinearLayout llManage = rootView.findViewById(id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCustomerType;
      RecyclerView rvCustomerType = rootView.findViewById(id);
      if (rvCustomerType == null) {
        break missingId;
      }

      id = R.id.stvCancelType;
      ShapeTextView stvCancelType = rootView.findViewById(id);
      if (stvCancelType == null) {
        break missingId;
      }

      id = R.id.stvDeleteType;
      ShapeTextView stvDeleteType = rootView.findViewById(id);
      if (stvDeleteType == null) {
        break missingId;
      }

      id = R.id.stvInsertType;
      ShapeTextView stvInsertType = rootView.findViewById(id);
      if (stvInsertType == null) {
        break missingId;
      }

      id = R.id.stvManageType;
      ShapeTextView stvManageType = rootView.findViewById(id);
      if (stvManageType == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCustomerTypeBinding((LinearLayout) rootView, binding_emptyLayout, llDelete, llManage, refreshLayout, rvCustomerType, stvCancelType, stvDeleteType, stvInsertType, stvManageType);
    }
    // For example, a missing llManage yields "Missing required view with ID: " followed by a name
    // ending in id/llManage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
