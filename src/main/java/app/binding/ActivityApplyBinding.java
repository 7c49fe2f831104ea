/*
 * Binds a tree whose root is a DrawerLayout holding two parts. The main panel has a description,
 * toggle and save texts, and two lists. The menu has refresh and cancel texts, an image, name,
 * code and type texts, a third list and an add-store text. inflate creates the tree with no parent
 * and hands it to bind, which looks up fourteen ids in field order and stops at the first absent
 * one to throw with its resource name. The root is kept as drawerLayout and also returned by
 * getRoot, so both give the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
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
  /**
   * The root is stored here and not in a private rootView field, so the drawer is public and
   * getRoot returns this same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView tvDesc;

  /**
   * ivChange, ivHomeMenuRefresh and ivHomeMenuCancel are TextView fields. They take text or
   * compound drawables, not ImageView calls such as setImageResource.
   */
  @NonNull
  public final TextView ivChange;

  @NonNull
  public final TextView stvSave;

  /**
   * The tree holds three RecyclerViews (rvHome, rvContent, recyclerview). Each needs its own
   * adapter and layout manager before it shows anything.
   */
  @NonNull
  public final RecyclerView rvHome;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView ivHomeMenuRefresh;

  @NonNull
  public final TextView ivHomeMenuCancel;

  @NonNull
  public final LinearLayout sclMenu;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final TextView tvMenuName;

  @NonNull
  public final TextView tvMenuCode;

  @NonNull
  public final TextView tvMenuType;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView stvHomeAddStore;

  private ActivityApplyBinding(@NonNull DrawerLayout drawerLayout, @NonNull TextView tvDesc, @NonNull TextView ivChange, @NonNull TextView stvSave, @NonNull RecyclerView rvHome, @NonNull RecyclerView rvContent, @NonNull TextView ivHomeMenuRefresh, @NonNull TextView ivHomeMenuCancel, @NonNull LinearLayout sclMenu, @NonNull ImageView ivMenu, @NonNull TextView tvMenuName, @NonNull TextView tvMenuCode, @NonNull TextView tvMenuType, @NonNull RecyclerView recyclerview, @NonNull TextView stvHomeAddStore) {
    this.drawerLayout = drawerLayout;
    this.tvDesc = tvDesc;
    this.ivChange = ivChange;
    this.stvSave = stvSave;
    this.rvHome = rvHome;
    this.rvContent = rvContent;
    this.ivHomeMenuRefresh = ivHomeMenuRefresh;
    this.ivHomeMenuCancel = ivHomeMenuCancel;
    this.sclMenu = sclMenu;
    this.ivMenu = ivMenu;
    this.tvMenuName = tvMenuName;
    this.tvMenuCode = tvMenuCode;
    this.tvMenuType = tvMenuType;
    this.recyclerview = recyclerview;
    this.stvHomeAddStore = stvHomeAddStore;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and the caller attaches
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_apply, null, false));
  }

  @NonNull
  public static ActivityApplyBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      // All lookups search the whole tree, drawer included, so each id must be unique across both
      // parts. With a duplicate, findViewById returns only the first match it reaches.
      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.ivChange;
      TextView ivChange = rootView.findViewById(id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.stvSave;
      TextView stvSave = rootView.findViewById(id);
      if (stvSave == null) {
        break missingId;
      }

      id = R.id.rvHome;
      RecyclerView rvHome = rootView.findViewById(id);
      if (rvHome == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.ivHomeMenuRefresh;
      TextView ivHomeMenuRefresh = rootView.findViewById(id);
      if (ivHomeMenuRefresh == null) {
        break missingId;
      }

      id = R.id.ivHomeMenuCancel;
      TextView ivHomeMenuCancel = rootView.findViewById(id);
      if (ivHomeMenuCancel == null) {
        break missingId;
      }

      id = R.id.sclMenu;
      // sclMenu must be a LinearLayout. A different view class under this id throws
      // ClassCastException at the assignment.
      LinearLayout sclMenu = rootView.findViewById(id);
      if (sclMenu == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = rootView.findViewById(id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuCode;
      TextView tvMenuCode = rootView.findViewById(id);
      if (tvMenuCode == null) {
        break missingId;
      }

      id = R.id.tvMenuType;
      TextView tvMenuType = rootView.findViewById(id);
      if (tvMenuType == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.stvHomeAddStore;
      TextView stvHomeAddStore = rootView.findViewById(id);
      if (stvHomeAddStore == null) {
        break missingId;
      }

      // The root must be a DrawerLayout for this cast, and that one object fills the drawerLayout
      // field.
      return new ActivityApplyBinding((DrawerLayout) rootView, tvDesc, ivChange, stvSave, rvHome, rvContent, ivHomeMenuRefresh, ivHomeMenuCancel, sclMenu, ivMenu, tvMenuName, tvMenuCode, tvMenuType, recyclerview, stvHomeAddStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
