/*
 * Wraps the activity_main layout and exposes the drawer, the three tab rows with their icons and
 * labels, and the drawer's store menu controls as typed fields. inflate builds the tree and
 * delegates to bind. bind looks up the nineteen children one after another and constructs the
 * holder only when every one is found; otherwise it throws, naming the first id that is missing.
 * The holder only stores references and does no work of its own, so callers attach listeners and
 * content through the fields.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_main: the tab bar and the store drawer, home_menu_drawer (its ivMenu is menuIcon);
 * the tabs' fragments go in tab_content.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * This is the inflated root. getRoot returns it typed as DrawerLayout, so callers can use drawer
   * methods without a cast.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * This view is found by id under the root. View.findViewById also matches the root itself, so if
   * the root carries this id, this field and rootView refer to the same view.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout tab1Layout;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final LinearLayout tab3Layout;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final LinearLayout tab2Layout;

  @NonNull
  public final ImageView meIcon;

  @NonNull
  public final TextView meLabel;

  @NonNull
  public final TextView ivHomeMenuRefresh;

  @NonNull
  public final TextView ivHomeMenuCancel;

  @NonNull
  public final LinearLayout sclMenu;

  @NonNull
  public final ImageView menuIcon;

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

  /**
   * The constructor is private, so a holder can only come from bind, after every view has been
   * checked non-null. Its parameter order must match the call at the end of bind exactly. Several
   * parameters share a type, so a swap would still compile but would bind the wrong views.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull LinearLayout tab1Layout, @NonNull ImageView homeIcon, @NonNull TextView homeLabel, @NonNull LinearLayout tab3Layout, @NonNull ImageView cardIcon, @NonNull TextView cardLabel, @NonNull LinearLayout tab2Layout, @NonNull ImageView meIcon, @NonNull TextView meLabel, @NonNull TextView ivHomeMenuRefresh, @NonNull TextView ivHomeMenuCancel, @NonNull LinearLayout sclMenu, @NonNull ImageView menuIcon, @NonNull TextView tvMenuName, @NonNull TextView tvMenuCode, @NonNull TextView tvMenuType, @NonNull RecyclerView recyclerview, @NonNull TextView stvHomeAddStore) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.tab1Layout = tab1Layout;
    this.homeIcon = homeIcon;
    this.homeLabel = homeLabel;
    this.tab3Layout = tab3Layout;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.tab2Layout = tab2Layout;
    this.meIcon = meIcon;
    this.meLabel = meLabel;
    this.ivHomeMenuRefresh = ivHomeMenuRefresh;
    this.ivHomeMenuCancel = ivHomeMenuCancel;
    this.sclMenu = sclMenu;
    this.menuIcon = menuIcon;
    this.tvMenuName = tvMenuName;
    this.tvMenuCode = tvMenuCode;
    this.tvMenuType = tvMenuType;
    this.recyclerview = recyclerview;
    this.stvHomeAddStore = stvHomeAddStore;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so that the root's layout params are generated for that container, but
    // attaching is left to the addView below. A true attachToParent therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // The block is labeled so that any failed lookup can jump straight past the return to the
    // throw below. The return inside the block is the only successful exit.
    missingId: {
      // Lookups run in field order. The first null breaks out while id still holds that view's id,
      // so when several views are missing only the first one is reported.
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.tab1Layout;
      LinearLayout tab1Layout = rootView.findViewById(id);
      if (tab1Layout == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeLabel;
      TextView homeLabel = rootView.findViewById(id);
      if (homeLabel == null) {
        break missingId;
      }

      // tab3Layout and its card views are checked before tab2Layout and its views. This order only
      // decides which id is named when more than one is absent.
      id = R.id.tab3Layout;
      LinearLayout tab3Layout = rootView.findViewById(id);
      if (tab3Layout == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      TextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.tab2Layout;
      LinearLayout tab2Layout = rootView.findViewById(id);
      if (tab2Layout == null) {
        break missingId;
      }

      id = R.id.meIcon;
      ImageView meIcon = rootView.findViewById(id);
      if (meIcon == null) {
        break missingId;
      }

      id = R.id.meLabel;
      TextView meLabel = rootView.findViewById(id);
      if (meLabel == null) {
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
      LinearLayout sclMenu = rootView.findViewById(id);
      if (sclMenu == null) {
        break missingId;
      }

      // The id here differs from the field name. Renaming the id in the layout means changing
      // R.id.ivMenu on this line, while callers keep using menuIcon unchanged.
      id = R.id.ivMenu;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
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

      // The cast throws ClassCastException if the root element of activity_main is not a
      // DrawerLayout.
      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, tab1Layout, homeIcon, homeLabel, tab3Layout, cardIcon, cardLabel, tab2Layout, meIcon, meLabel, ivHomeMenuRefresh, ivHomeMenuCancel, sclMenu, menuIcon, tvMenuName, tvMenuCode, tvMenuType, recyclerview, stvHomeAddStore);
    }
    // For example, if tab3Layout is found but cardIcon is not, id still holds R.id.cardIcon.
    // getResourceName returns its full name in the package:id/cardIcon form, and that name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
