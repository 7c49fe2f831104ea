/*
 * Binds the activity_modify_pwd layout, a LinearLayout root with a back icon, one shape button,
 * three eye icons and three shape edit texts. bind checks those eight ids in a fixed sequence and
 * returns a binding holding all of them. If any id cannot be found, bind throws a
 * NullPointerException naming the first such id. The button and eye icons are exposed under names
 * that differ from their ids, while the inputs keep theirs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeEditText;
import com.sytalix.axd.R;

public final class ModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abBack;

  /**
   * Found under R.id.btnPwd.
   */
  @NonNull
  public final ShapeButton pwdButton;

  /**
   * Found under R.id.ivForgetEye; eyeCenterIcon and eyeTopIcon below come from ivForgetEyeCenter
   * and ivForgetEyeTop.
   */
  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final ImageView eyeCenterIcon;

  @NonNull
  public final ImageView eyeTopIcon;

  /**
   * The three inputs are named as their ids: setNewPwd, setOldPwd and setPwd.
   */
  @NonNull
  public final ShapeEditText setNewPwd;

  @NonNull
  public final ShapeEditText setOldPwd;

  @NonNull
  public final ShapeEditText setPwd;

  /**
   * newPwdInput, oldPwdInput and pwdInput land in setNewPwd, setOldPwd and setPwd in that order;
   * all three are ShapeEditText, so passing them in another order would swap the fields without a
   * compile error.
   */
  private ModifyPwdBinding(@NonNull LinearLayout rootView, @NonNull ImageView abBack,
      @NonNull ShapeButton pwdButton, @NonNull ImageView eyeIcon,
      @NonNull ImageView eyeCenterIcon, @NonNull ImageView eyeTopIcon,
      @NonNull ShapeEditText newPwdInput, @NonNull ShapeEditText oldPwdInput,
      @NonNull ShapeEditText pwdInput) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.pwdButton = pwdButton;
    this.eyeIcon = eyeIcon;
    this.eyeCenterIcon = eyeCenterIcon;
    this.eyeTopIcon = eyeTopIcon;
    this.setNewPwd = newPwdInput;
    this.setOldPwd = oldPwdInput;
    this.setPwd = pwdInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachToParent true is handled below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPwdBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(R.id.ab_back);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.btnPwd;
      ShapeButton btnPwd = rootView.findViewById(R.id.btnPwd);
      if (btnPwd == null) {
        break missingId;
      }

      id = R.id.ivForgetEye;
      ImageView ivForgetEye = rootView.findViewById(R.id.ivForgetEye);
      if (ivForgetEye == null) {
        break missingId;
      }

      id = R.id.ivForgetEyeCenter;
      ImageView ivForgetEyeCenter = rootView.findViewById(R.id.ivForgetEyeCenter);
      if (ivForgetEyeCenter == null) {
        break missingId;
      }

      id = R.id.ivForgetEyeTop;
      ImageView ivForgetEyeTop = rootView.findViewById(R.id.ivForgetEyeTop);
      if (ivForgetEyeTop == null) {
        break missingId;
      }

      // The inputs are checked new, old, then plain; if setOldPwd and setPwd are both absent, only
      // setOldPwd is reported.
      id = R.id.setNewPwd;
      ShapeEditText setNewPwd = rootView.findViewById(R.id.setNewPwd);
      if (setNewPwd == null) {
        break missingId;
      }

      id = R.id.setOldPwd;
      ShapeEditText setOldPwd = rootView.findViewById(R.id.setOldPwd);
      if (setOldPwd == null) {
        break missingId;
      }

      id = R.id.setPwd;
      ShapeEditText setPwd = rootView.findViewById(R.id.setPwd);
      if (setPwd == null) {
        break missingId;
      }

      return new ModifyPwdBinding((LinearLayout) rootView, abBack, btnPwd, ivForgetEye,
          ivForgetEyeCenter, ivForgetEyeTop, setNewPwd, setOldPwd, setPwd);
    }
    // getResourceName gives the package:id/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
