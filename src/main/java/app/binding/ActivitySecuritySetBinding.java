/*
 * Resolves a menu layout of four text rows into final fields. inflate builds the tree, adds it to
 * a parent only on request, and passes the root to bind. bind looks the rows up in a fixed order
 * and throws at the first null result, naming that id. Instances come only from bind, so every
 * field of a holder is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_security_set: the rows of the account security menu.
 */
public final class ActivitySecuritySetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modifyPwdItem;

  @NonNull
  public final TextView modifyPhoneItem;

  @NonNull
  public final TextView loginDeviceItem;

  @NonNull
  public final TextView accountCancellationItem;

  /**
   * Private; only bind calls it, after all four lookups have succeeded.
   */
  private ActivitySecuritySetBinding(@NonNull LinearLayout rootView, @NonNull TextView modifyPwdItem, @NonNull TextView modifyPhoneItem, @NonNull TextView loginDeviceItem, @NonNull TextView accountCancellationItem) {
    this.rootView = rootView;
    this.modifyPwdItem = modifyPwdItem;
    this.modifyPhoneItem = modifyPhoneItem;
    this.loginDeviceItem = loginDeviceItem;
    this.accountCancellationItem = accountCancellationItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to inflate as false so the return value is the layout root;
    // attaching happens only afterwards. attachToParent set to true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_security_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySecuritySetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // If modifyPwdItem and modifyPhoneItem resolve but loginDeviceItem is null, the break leaves
    // id at R.id.loginDeviceItem. The exception then names that entry, and accountCancellationItem
    // is never checked.
    missingId: {
      id = R.id.modifyPwdItem;
      TextView modifyPwdItem = rootView.findViewById(id);
      if (modifyPwdItem == null) {
        break missingId;
      }

      id = R.id.modifyPhoneItem;
      TextView modifyPhoneItem = rootView.findViewById(id);
      if (modifyPhoneItem == null) {
        break missingId;
      }

      id = R.id.loginDeviceItem;
      TextView loginDeviceItem = rootView.findViewById(id);
      if (loginDeviceItem == null) {
        break missingId;
      }

      id = R.id.accountCancellationItem;
      TextView accountCancellationItem = rootView.findViewById(id);
      if (accountCancellationItem == null) {
        break missingId;
      }

      // The cast makes a non-LinearLayout root fail here, after every lookup has already passed.
      return new ActivitySecuritySetBinding((LinearLayout) rootView, modifyPwdItem, modifyPhoneItem, loginDeviceItem, accountCancellationItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
