/*
 * Binds activity_insert_customer_type. bind looks up seven views under a LinearLayout root and
 * wraps the one with id emptyLayout in an EmptyLayoutBinding as it goes. The rest are stored as
 * found. The first id not found stops the lookups and is thrown by resource name in a
 * NullPointerException. inflate creates the tree and optionally attaches it before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_insert_customer_type that the code uses.
 */
public final class ActivityInsertCustomerTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View btnAddMember;

  @NonNull
  public final View btnAddMemberSecond;

  @NonNull
  public final View btnShowPopup;

  /**
   * Holds the EmptyLayoutBinding built from the view with id emptyLayout, not that view.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvInsertType;

  @NonNull
  public final TextView tvTypeName;

  /**
   * Private; bind calls it only with every view found.
   */
  private ActivityInsertCustomerTypeBinding(@NonNull LinearLayout rootView, @NonNull View btnAddMember, @NonNull View btnAddMemberSecond, @NonNull View btnShowPopup, @NonNull EmptyLayoutBinding emptyLayout, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvInsertType, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.btnAddMemberSecond = btnAddMemberSecond;
    this.btnShowPopup = btnShowPopup;
    this.emptyLayout = emptyLayout;
    this.refreshLayout = refreshLayout;
    this.rvInsertType = rvInsertType;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsertCustomerTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsertCustomerTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_insert_customer_type, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsertCustomerTypeBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Lookups follow field order. For example, if btnShowPopup is missing, the two views before it
    // are found, id is left at R.id.btnShowPopup, and emptyLayout is never looked up.
    missingId: {
      id = R.id.btnAddMember;
      View btnAddMember = rootView.findViewById(id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btnAddMemberSecond;
      View btnAddMemberSecond = rootView.findViewById(id);
      if (btnAddMemberSecond == null) {
        break missingId;
      }

      id = R.id.btnShowPopup;
      View btnShowPopup = rootView.findViewById(id);
      if (btnShowPopup == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      View emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs after the null check. An exception from EmptyLayoutBinding.bind ends this bind before
      // refreshLayout is looked up.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvInsertType;
      RecyclerView rvInsertType = rootView.findViewById(id);
      if (rvInsertType == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = rootView.findViewById(id);
      if (tvTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityInsertCustomerTypeBinding((LinearLayout) rootView, btnAddMember, btnAddMemberSecond, btnShowPopup, binding_emptyLayout, refreshLayout, rvInsertType, tvTypeName);
    }
    // Turns id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
