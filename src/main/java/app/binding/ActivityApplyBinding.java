package app.binding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_apply: the home panel with its edit and save buttons, the full app
 * list, and the merchant drawer (home_menu_drawer).
 */
public final class ActivityApplyBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView tvDesc, ivChange, stvSave;

  @NonNull
  public final RecyclerView rvHome, rvContent, recyclerview;

  @NonNull
  public final TextView ivHomeMenuRefresh, ivHomeMenuCancel, tvMenuName, tvMenuCode, tvMenuType, stvHomeAddStore;

  @NonNull
  public final LinearLayout sclMenu;

  @NonNull
  public final ImageView ivMenu;

  private ActivityApplyBinding(@NonNull DrawerLayout rootView) {
    drawerLayout = rootView;
    tvDesc = HomeDataBinding.need(rootView, R.id.tvDesc);
    ivChange = HomeDataBinding.need(rootView, R.id.ivChange);
    stvSave = HomeDataBinding.need(rootView, R.id.stvSave);
    rvHome = HomeDataBinding.need(rootView, R.id.rvHome);
    rvContent = HomeDataBinding.need(rootView, R.id.rvContent);
    ivHomeMenuRefresh = HomeDataBinding.need(rootView, R.id.ivHomeMenuRefresh);
    ivHomeMenuCancel = HomeDataBinding.need(rootView, R.id.ivHomeMenuCancel);
    sclMenu = HomeDataBinding.need(rootView, R.id.sclMenu);
    ivMenu = HomeDataBinding.need(rootView, R.id.ivMenu);
    tvMenuName = HomeDataBinding.need(rootView, R.id.tvMenuName);
    tvMenuCode = HomeDataBinding.need(rootView, R.id.tvMenuCode);
    tvMenuType = HomeDataBinding.need(rootView, R.id.tvMenuType);
    recyclerview = HomeDataBinding.need(rootView, R.id.recyclerview);
    stvHomeAddStore = HomeDataBinding.need(rootView, R.id.stvHomeAddStore);
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityApplyBinding((DrawerLayout) inflater.inflate(R.layout.activity_apply, null, false));
  }
}
