/*
 * Holds the views of the all-customers screen: an included empty-state layout, filter and sort
 * tabs, a pull-to-refresh container, a list and two further plain views. inflate creates the tree
 * and passes it to bind. bind finds each id in turn, wraps the included layout in its own binding,
 * and returns the holder or throws naming the first missing id. Fields typed View carry no widget
 * type, so only View methods are reachable through them without a cast.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_all_customer that the code uses.
 */
public final class ActivityAllCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyBinding;

  @NonNull
  public final View filterTab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final View sortTab;

  @NonNull
  public final View tabBar;

  @NonNull
  public final View viewBg;

  private ActivityAllCustomerBinding(@NonNull LinearLayout rootView, @NonNull EmptyLayoutBinding emptyBinding, @NonNull View filterTab, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvContent, @NonNull View sortTab, @NonNull View tabBar, @NonNull View viewBg) {
    this.rootView = rootView;
    this.emptyBinding = emptyBinding;
    this.filterTab = filterTab;
    this.refreshLayout = refreshLayout;
    this.rvContent = rvContent;
    this.sortTab = sortTab;
    this.tabBar = tabBar;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params, and the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCustomerBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    missingId: {
      id = R.id.emptyBinding;
      View emptyBinding = rootView.findViewById(id);
      if (emptyBinding == null) {
        break missingId;
      }
      // The included layout is bound as its own holder before the remaining lookups run. Its child
      // views are therefore reached through emptyBinding, not as fields of this class.
      EmptyLayoutBinding binding_emptyBinding = EmptyLayoutBinding.bind(emptyBinding);

      id = R.id.filterTab;
      View filterTab = rootView.findViewById(id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The view under this id must be a SmartRefreshLayout. A view of another class throws
      // ClassCastException at this assignment instead of breaking to the missing-id error.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.sortTab;
      View sortTab = rootView.findViewById(id);
      if (sortTab == null) {
        break missingId;
      }

      id = R.id.tabBar;
      View tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // The arguments follow constructor order, and the root must be a LinearLayout for the cast
      // to succeed.
      return new ActivityAllCustomerBinding((LinearLayout) rootView, binding_emptyBinding, filterTab, refreshLayout, rvContent, sortTab, tabBar, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
