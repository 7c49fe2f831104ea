/*
 * Binds the activity_modify_phone layout, a LinearLayout root holding a back icon, two shape
 * buttons, two clear icons and three shape edit texts. inflate creates the tree and calls bind,
 * which looks up the eight ids in field order. bind builds the binding only if all eight are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * absent id. Most fields share their id's name, but the code button and the ID-card views are
 * spelled differently.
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

public final class ModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView abBack;

  @NonNull
  public final ShapeButton btnUpdatePhone;

  /**
   * Looked up by R.id.getPhoneCodeBtn, so renaming this field does not touch the layout.
   */
  @NonNull
  public final ShapeButton getPhoneCodeButton;

  @NonNull
  public final ImageView ivForgetClear;

  /**
   * Its id is spelled ivForgetClearIDCard, with upper-case ID.
   */
  @NonNull
  public final ImageView ivForgetClearIdCard;

  @NonNull
  public final ShapeEditText setForgetCode;

  /**
   * Its id is setForgetIDCard, with upper-case ID.
   */
  @NonNull
  public final ShapeEditText setForgetIdCard;

  @NonNull
  public final ShapeEditText setForgetPhone;

  private ModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView abBack,
      @NonNull ShapeButton btnUpdatePhone, @NonNull ShapeButton getPhoneCodeButton,
      @NonNull ImageView ivForgetClear, @NonNull ImageView ivForgetClearIdCard,
      @NonNull ShapeEditText setForgetCode, @NonNull ShapeEditText setForgetIdCard,
      @NonNull ShapeEditText setForgetPhone) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.btnUpdatePhone = btnUpdatePhone;
    this.getPhoneCodeButton = getPhoneCodeButton;
    this.ivForgetClear = ivForgetClear;
    this.ivForgetClearIdCard = ivForgetClearIdCard;
    this.setForgetCode = setForgetCode;
    this.setForgetIdCard = setForgetIdCard;
    this.setForgetPhone = setForgetPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching root; the branch below does it and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPhoneBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(R.id.ab_back);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.btnUpdatePhone;
      ShapeButton btnUpdatePhone = rootView.findViewById(R.id.btnUpdatePhone);
      if (btnUpdatePhone == null) {
        break missingId;
      }

      // The local uses the id's name and is passed on as getPhoneCodeButton.
      id = R.id.getPhoneCodeBtn;
      ShapeButton getPhoneCodeBtn = rootView.findViewById(R.id.getPhoneCodeBtn);
      if (getPhoneCodeBtn == null) {
        break missingId;
      }

      id = R.id.ivForgetClear;
      ImageView ivForgetClear = rootView.findViewById(R.id.ivForgetClear);
      if (ivForgetClear == null) {
        break missingId;
      }

      id = R.id.ivForgetClearIDCard;
      ImageView ivForgetClearIDCard = rootView.findViewById(R.id.ivForgetClearIDCard);
      if (ivForgetClearIDCard == null) {
        break missingId;
      }

      id = R.id.setForgetCode;
      ShapeEditText setForgetCode = rootView.findViewById(R.id.setForgetCode);
      if (setForgetCode == null) {
        break missingId;
      }

      id = R.id.setForgetIDCard;
      ShapeEditText setForgetIDCard = rootView.findViewById(R.id.setForgetIDCard);
      if (setForgetIDCard == null) {
        break missingId;
      }

      id = R.id.setForgetPhone;
      ShapeEditText setForgetPhone = rootView.findViewById(R.id.setForgetPhone);
      if (setForgetPhone == null) {
        break missingId;
      }

      // The two clear icons and the three edit texts are neighbours of the same type, so swapping
      // any of them here would still compile and bind the wrong view; the cast needs a
      // LinearLayout root.
      return new ModifyPhoneBinding((LinearLayout) rootView, abBack, btnUpdatePhone, getPhoneCodeBtn,
          ivForgetClear, ivForgetClearIDCard, setForgetCode, setForgetIDCard, setForgetPhone);
    }
    // This is reached only after a break; for example, a layout that lacks setForgetPhone but
    // holds the seven earlier views reports the setForgetPhone id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
