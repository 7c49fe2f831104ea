/*
 * Binds activity_forget_pwd. inflate creates the tree, and bind finds five views under the
 * LinearLayout root: three EditText and two TextView. The private constructor stores them. Lookups
 * run in field order and stop at the first missing id, which is thrown by resource name as a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_forget_pwd.
 */
public final class ActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText setForgetPhone;

  @NonNull
  public final EditText setForgetCode;

  /**
   * A field holding a TextView, not a method, despite its get prefix.
   */
  @NonNull
  public final TextView getPhoneCodeBtn;

  @NonNull
  public final EditText setForgetPwd;

  @NonNull
  public final TextView btnForget;

  /**
   * Private; only bind builds instances, with every view found.
   */
  private ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull EditText setForgetPhone, @NonNull EditText setForgetCode, @NonNull TextView getPhoneCodeBtn, @NonNull EditText setForgetPwd, @NonNull TextView btnForget) {
    this.rootView = rootView;
    this.setForgetPhone = setForgetPhone;
    this.setForgetCode = setForgetCode;
    this.getPhoneCodeBtn = getPhoneCodeBtn;
    this.setForgetPwd = setForgetPwd;
    this.btnForget = btnForget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, not parent.
    View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
    // With a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // A break leaves id on the failing lookup. For example, if setForgetPwd is missing, the three
    // views before it are found and btnForget is never searched.
    missingId: {
      id = R.id.setForgetPhone;
      EditText setForgetPhone = rootView.findViewById(id);
      if (setForgetPhone == null) {
        break missingId;
      }

      id = R.id.setForgetCode;
      EditText setForgetCode = rootView.findViewById(id);
      if (setForgetCode == null) {
        break missingId;
      }

      id = R.id.getPhoneCodeBtn;
      TextView getPhoneCodeBtn = rootView.findViewById(id);
      if (getPhoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.setForgetPwd;
      EditText setForgetPwd = rootView.findViewById(id);
      if (setForgetPwd == null) {
        break missingId;
      }

      id = R.id.btnForget;
      TextView btnForget = rootView.findViewById(id);
      if (btnForget == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityForgetPwdBinding((LinearLayout) rootView, setForgetPhone, setForgetCode, getPhoneCodeBtn, setForgetPwd, btnForget);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
