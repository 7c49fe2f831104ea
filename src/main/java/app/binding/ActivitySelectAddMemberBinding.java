/*
 * Binds a layout that mixes plain views, a text field, a pull-to-refresh container, a list and a
 * nested layout. bind resolves six ids in order. The view for layoutEmpty is fetched as a plain
 * View and handed to EmptyLayoutBinding.bind, so its field holds that nested binding rather than a
 * view. Any null lookup ends the block and throws naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_select_add_member that the code uses.
 */
public final class ActivitySelectAddMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class under btnCancel or btnConfirm is accepted, but only
   * View methods are reachable without a cast.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final EditText etRemark;

  /**
   * Holds a binding, not a view. Its views come from EmptyLayoutBinding, built in bind from the
   * view found under layoutEmpty.
   */
  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvSelectMember;

  private ActivitySelectAddMemberBinding(@NonNull LinearLayout rootView, @NonNull View btnCancel, @NonNull View btnConfirm, @NonNull EditText etRemark, @NonNull EmptyLayoutBinding layoutEmpty, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvSelectMember) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etRemark = etRemark;
    this.layoutEmpty = layoutEmpty;
    this.refreshLayout = refreshLayout;
    this.rvSelectMember = rvSelectMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params for the root. The root is added to parent after inflation,
   * and only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySelectAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAddMemberBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    missingId: {
      id = R.id.btnCancel;
      View btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      View btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Anything
      // it throws passes straight out of this method, because nothing here catches it.
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvSelectMember;
      RecyclerView rvSelectMember = rootView.findViewById(id);
      if (rvSelectMember == null) {
        break missingId;
      }

      // The nested binding, not the raw layoutEmpty view, goes into the constructor. A root that
      // is not a LinearLayout fails at the cast.
      return new ActivitySelectAddMemberBinding((LinearLayout) rootView, btnCancel, btnConfirm, etRemark, binding_layoutEmpty, refreshLayout, rvSelectMember);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
