/*
 * Binds the fragment_home layout. bind walks ten ids under the ConstraintLayout root, wraps the
 * two included sections (homeTop and layoutHomeData) in HomeTopBinding and HomeDataBinding, and
 * keeps the other eight views as they are. Several fields have names that differ from their ids,
 * and the constructor call at the end is where that mapping lives. inflate builds the tree and
 * delegates to bind. The first id found missing ends the walk with a NullPointerException naming
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeView;
import com.sytalix.axd.R;
import com.youth.banner.Banner;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final HomeTopBinding homeTop;

  /**
   * Looked up by R.id.ivHomeMessage.
   */
  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final HomeDataBinding layoutHomeData;

  /**
   * Looked up by R.id.ll2.
   */
  @NonNull
  public final ShapeLinearLayout shapeLayout;

  /**
   * Looked up by R.id.llHomeStore.
   */
  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Looked up by R.id.svMessageNum.
   */
  @NonNull
  public final ShapeView messageBadge;

  /**
   * Looked up by R.id.tvHomeStoreName.
   */
  @NonNull
  public final TextView storeNameText;

  private HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull HomeTopBinding homeTop, @NonNull ImageView messageIcon,
      @NonNull HomeDataBinding layoutHomeData, @NonNull ShapeLinearLayout shapeLayout,
      @NonNull LinearLayout storeLayout, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ShapeView messageBadge,
      @NonNull TextView storeNameText) {
    this.rootView = rootView;
    this.banner = banner;
    this.homeTop = homeTop;
    this.messageIcon = messageIcon;
    this.layoutHomeData = layoutHomeData;
    this.shapeLayout = shapeLayout;
    this.storeLayout = storeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.messageBadge = messageBadge;
    this.storeNameText = storeNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.homeTop;
      View homeTop = rootView.findViewById(R.id.homeTop);
      if (homeTop == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, so HomeTopBinding.bind runs
      // before any later id is checked, and anything it throws surfaces before those checks.
      HomeTopBinding binding_homeTop = HomeTopBinding.bind(homeTop);

      id = R.id.ivHomeMessage;
      ImageView ivHomeMessage = rootView.findViewById(R.id.ivHomeMessage);
      if (ivHomeMessage == null) {
        break missingId;
      }

      id = R.id.layoutHomeData;
      View layoutHomeData = rootView.findViewById(R.id.layoutHomeData);
      if (layoutHomeData == null) {
        break missingId;
      }
      HomeDataBinding binding_layoutHomeData = HomeDataBinding.bind(layoutHomeData);

      id = R.id.ll2;
      ShapeLinearLayout ll2 = rootView.findViewById(R.id.ll2);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llHomeStore;
      LinearLayout llHomeStore = rootView.findViewById(R.id.llHomeStore);
      if (llHomeStore == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.svMessageNum;
      ShapeView svMessageNum = rootView.findViewById(R.id.svMessageNum);
      if (svMessageNum == null) {
        break missingId;
      }

      id = R.id.tvHomeStoreName;
      TextView tvHomeStoreName = rootView.findViewById(R.id.tvHomeStoreName);
      if (tvHomeStoreName == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's order, which maps ivHomeMessage
      // to messageIcon, ll2 to shapeLayout, llHomeStore to storeLayout, svMessageNum to
      // messageBadge and tvHomeStoreName to storeNameText; the cast requires a ConstraintLayout
      // root.
      return new HomeFragmentBinding((ConstraintLayout) rootView, banner, binding_homeTop,
          ivHomeMessage, binding_layoutHomeData, ll2, llHomeStore, recyclerView, refreshLayout,
          svMessageNum, tvHomeStoreName);
    }
    // This is reached only through a break, so id holds the lookup that failed; for example, if
    // every earlier view was found but the SwipeRefreshLayout was not, the refreshLayout id is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
