/*
 * Binds activity_login to 25 typed fields under a LinearLayout root: tab title rows and texts, the
 * login form, a NestedScrollView, the register form, a CheckBox and a final TextView. inflate
 * creates the tree and hands its root to bind. bind looks the views up in one fixed sequence
 * matching the field order and passes them positionally to the private constructor. The first id
 * not found stops the lookups and is thrown by resource name as a NullPointerException, so no
 * field of a built instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_login: the login and register tabs and their forms.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleLogin;

  @NonNull
  public final TextView tvTitleLogin;

  /**
   * Typed as plain View, so any view class under svLogin is accepted; callers needing more than
   * View methods must cast.
   */
  @NonNull
  public final View svLogin;

  @NonNull
  public final LinearLayout llTitleRegister;

  @NonNull
  public final TextView tvTitleRegister;

  /**
   * Also a plain View; the same rule as svLogin applies.
   */
  @NonNull
  public final View svRegister;

  @NonNull
  public final LinearLayout llLogin;

  @NonNull
  public final EditText setLoginPhone;

  /**
   * Typed TextView despite the iv prefix; the layout's view with this id must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivLoginClear;

  @NonNull
  public final EditText setLoginPwd;

  /**
   * An ImageView, unlike ivLoginClear, which is a TextView.
   */
  @NonNull
  public final ImageView ivLoginEye;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView btnLogin;

  /**
   * Typed NestedScrollView, so its scrolling methods are available without a cast.
   */
  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final EditText setRegisterPhone;

  @NonNull
  public final TextView ivRegisterClear;

  @NonNull
  public final EditText setRegisterCode;

  /**
   * A field holding a TextView; the same id name appears in ActivityForgetPwdBinding, but this
   * lookup searches only activity_login's tree.
   */
  @NonNull
  public final TextView getPhoneCodeBtn;

  @NonNull
  public final EditText setRegisterPwd;

  @NonNull
  public final ImageView ivRegisterEye;

  /**
   * An EditText; its id is looked up as setRegisterYqm, as named.
   */
  @NonNull
  public final EditText setRegisterYqm;

  /**
   * A TextView despite the iv prefix, like ivLoginClear and ivRegisterClear.
   */
  @NonNull
  public final TextView ivRegisterClearYqm;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView tvLoginPrivacy;

  /**
   * Private and called only from bind. Arguments are positional and many share a type, so swapping
   * two TextView arguments in bind's call would still compile but wire fields to the wrong views.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTitleLogin, @NonNull TextView tvTitleLogin, @NonNull View svLogin, @NonNull LinearLayout llTitleRegister, @NonNull TextView tvTitleRegister, @NonNull View svRegister, @NonNull LinearLayout llLogin, @NonNull EditText setLoginPhone, @NonNull TextView ivLoginClear, @NonNull EditText setLoginPwd, @NonNull ImageView ivLoginEye, @NonNull TextView tvForgetPwd, @NonNull TextView btnLogin, @NonNull NestedScrollView nsv, @NonNull EditText setRegisterPhone, @NonNull TextView ivRegisterClear, @NonNull EditText setRegisterCode, @NonNull TextView getPhoneCodeBtn, @NonNull EditText setRegisterPwd, @NonNull ImageView ivRegisterEye, @NonNull EditText setRegisterYqm, @NonNull TextView ivRegisterClearYqm, @NonNull TextView btnRegister, @NonNull CheckBox cb, @NonNull TextView tvLoginPrivacy) {
    this.rootView = rootView;
    this.llTitleLogin = llTitleLogin;
    this.tvTitleLogin = tvTitleLogin;
    this.svLogin = svLogin;
    this.llTitleRegister = llTitleRegister;
    this.tvTitleRegister = tvTitleRegister;
    this.svRegister = svRegister;
    this.llLogin = llLogin;
    this.setLoginPhone = setLoginPhone;
    this.ivLoginClear = ivLoginClear;
    this.setLoginPwd = setLoginPwd;
    this.ivLoginEye = ivLoginEye;
    this.tvForgetPwd = tvForgetPwd;
    this.btnLogin = btnLogin;
    this.nsv = nsv;
    this.setRegisterPhone = setRegisterPhone;
    this.ivRegisterClear = ivRegisterClear;
    this.setRegisterCode = setRegisterCode;
    this.getPhoneCodeBtn = getPhoneCodeBtn;
    this.setRegisterPwd = setRegisterPwd;
    this.ivRegisterEye = ivRegisterEye;
    this.setRegisterYqm = setRegisterYqm;
    this.ivRegisterClearYqm = ivRegisterClearYqm;
    this.btnRegister = btnRegister;
    this.cb = cb;
    this.tvLoginPrivacy = tvLoginPrivacy;
  }

  /**
   * Returns the LinearLayout bind cast the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; a non-null
    // parent still lends layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Each null result breaks to the throw below; reaching the end returns the binding. For
    // example, if setRegisterCode is missing, the first 16 views are found, id is left at
    // R.id.setRegisterCode, and the last 8 lookups never run.
    missingId: {
      id = R.id.llTitleLogin;
      LinearLayout llTitleLogin = rootView.findViewById(id);
      if (llTitleLogin == null) {
        break missingId;
      }

      id = R.id.tvTitleLogin;
      TextView tvTitleLogin = rootView.findViewById(id);
      if (tvTitleLogin == null) {
        break missingId;
      }

      id = R.id.svLogin;
      View svLogin = rootView.findViewById(id);
      if (svLogin == null) {
        break missingId;
      }

      id = R.id.llTitleRegister;
      LinearLayout llTitleRegister = rootView.findViewById(id);
      if (llTitleRegister == null) {
        break missingId;
      }

      id = R.id.tvTitleRegister;
      TextView tvTitleRegister = rootView.findViewById(id);
      if (tvTitleRegister == null) {
        break missingId;
      }

      id = R.id.svRegister;
      View svRegister = rootView.findViewById(id);
      if (svRegister == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = rootView.findViewById(id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.setLoginPhone;
      EditText setLoginPhone = rootView.findViewById(id);
      if (setLoginPhone == null) {
        break missingId;
      }

      id = R.id.ivLoginClear;
      TextView ivLoginClear = rootView.findViewById(id);
      if (ivLoginClear == null) {
        break missingId;
      }

      id = R.id.setLoginPwd;
      EditText setLoginPwd = rootView.findViewById(id);
      if (setLoginPwd == null) {
        break missingId;
      }

      id = R.id.ivLoginEye;
      ImageView ivLoginEye = rootView.findViewById(id);
      if (ivLoginEye == null) {
        break missingId;
      }

      id = R.id.tvForgetPwd;
      TextView tvForgetPwd = rootView.findViewById(id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Assigning to NestedScrollView casts the result, so this id must name a NestedScrollView or
      // a subclass.
      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.setRegisterPhone;
      EditText setRegisterPhone = rootView.findViewById(id);
      if (setRegisterPhone == null) {
        break missingId;
      }

      id = R.id.ivRegisterClear;
      TextView ivRegisterClear = rootView.findViewById(id);
      if (ivRegisterClear == null) {
        break missingId;
      }

      id = R.id.setRegisterCode;
      EditText setRegisterCode = rootView.findViewById(id);
      if (setRegisterCode == null) {
        break missingId;
      }

      id = R.id.getPhoneCodeBtn;
      TextView getPhoneCodeBtn = rootView.findViewById(id);
      if (getPhoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.setRegisterPwd;
      EditText setRegisterPwd = rootView.findViewById(id);
      if (setRegisterPwd == null) {
        break missingId;
      }

      id = R.id.ivRegisterEye;
      ImageView ivRegisterEye = rootView.findViewById(id);
      if (ivRegisterEye == null) {
        break missingId;
      }

      id = R.id.setRegisterYqm;
      EditText setRegisterYqm = rootView.findViewById(id);
      if (setRegisterYqm == null) {
        break missingId;
      }

      id = R.id.ivRegisterClearYqm;
      TextView ivRegisterClearYqm = rootView.findViewById(id);
      if (ivRegisterClearYqm == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      TextView btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.tvLoginPrivacy;
      TextView tvLoginPrivacy = rootView.findViewById(id);
      if (tvLoginPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. The 25 views follow
      // in the constructor's parameter order.
      return new ActivityLoginBinding((LinearLayout) rootView, llTitleLogin, tvTitleLogin, svLogin, llTitleRegister, tvTitleRegister, svRegister, llLogin, setLoginPhone, ivLoginClear, setLoginPwd, ivLoginEye, tvForgetPwd, btnLogin, nsv, setRegisterPhone, ivRegisterClear, setRegisterCode, getPhoneCodeBtn, setRegisterPwd, ivRegisterEye, setRegisterYqm, ivRegisterClearYqm, btnRegister, cb, tvLoginPrivacy);
    }
    // getResourceName yields the full package:type/entry name of the failing id, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
