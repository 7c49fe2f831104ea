/*
 * Wraps the activity_modify_debit_card layout: bank text fields, an image view, two row
 * containers, a failure panel with its message, an action button and a name label. inflate
 * produces the tree and bind resolves each of the ten children in order, returning a holder only
 * when all of them are present. The panel and button types come from the com.hjq.shape library, so
 * the layout must declare those exact classes or subclasses for the typed assignments to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_modify_debit_card that the code uses.
 */
public final class ActivityModifyDebitCardBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot for use with setContentView or a parent
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is declared as TextView, while etBankNumber is an EditText. The view with this id
   * only has to be a TextView or a subclass, and callers get only TextView methods through this
   * field.
   */
  @NonNull
  public final TextView etBankAddress;

  @NonNull
  public final EditText etBankNumber;

  @NonNull
  public final TextView etBranch;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final LinearLayout llBankAddress;

  @NonNull
  public final LinearLayout llBankName;

  /**
   * Assigning the result of findViewById to this type is a checked cast. If the layout uses a
   * plain ConstraintLayout for this id, bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final ShapeConstraintLayout sclFail;

  @NonNull
  public final ShapeTextView stvModifyCard;

  @NonNull
  public final TextView tvFailResult;

  @NonNull
  public final TextView tvIdentityName;

  private ActivityModifyDebitCardBinding(@NonNull LinearLayout rootView, @NonNull TextView etBankAddress, @NonNull EditText etBankNumber, @NonNull TextView etBranch, @NonNull ImageView ivIdBack, @NonNull LinearLayout llBankAddress, @NonNull LinearLayout llBankName, @NonNull ShapeConstraintLayout sclFail, @NonNull ShapeTextView stvModifyCard, @NonNull TextView tvFailResult, @NonNull TextView tvIdentityName) {
    this.rootView = rootView;
    this.etBankAddress = etBankAddress;
    this.etBankNumber = etBankNumber;
    this.etBranch = etBranch;
    this.ivIdBack = ivIdBack;
    this.llBankAddress = llBankAddress;
    this.llBankName = llBankName;
    this.sclFail = sclFail;
    this.stvModifyCard = stvModifyCard;
    this.tvFailResult = tvFailResult;
    this.tvIdentityName = tvIdentityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyDebitCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached by the inflater; the addView below
    // attaches it when asked. That call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_debit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyDebitCardBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Each failed lookup breaks out of this block. Lookups are ordered as the fields are declared,
    // so the error always names the earliest missing view in that order.
    missingId: {
      id = R.id.etBankAddress;
      TextView etBankAddress = rootView.findViewById(id);
      if (etBankAddress == null) {
        break missingId;
      }

      id = R.id.etBankNumber;
      EditText etBankNumber = rootView.findViewById(id);
      if (etBankNumber == null) {
        break missingId;
      }

      id = R.id.etBranch;
      TextView etBranch = rootView.findViewById(id);
      if (etBranch == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      ImageView ivIdBack = rootView.findViewById(id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.llBankAddress;
      LinearLayout llBankAddress = rootView.findViewById(id);
      if (llBankAddress == null) {
        break missingId;
      }

      id = R.id.llBankName;
      LinearLayout llBankName = rootView.findViewById(id);
      if (llBankName == null) {
        break missingId;
      }

      id = R.id.sclFail;
      ShapeConstraintLayout sclFail = rootView.findViewById(id);
      if (sclFail == null) {
        break missingId;
      }

      id = R.id.stvModifyCard;
      ShapeTextView stvModifyCard = rootView.findViewById(id);
      if (stvModifyCard == null) {
        break missingId;
      }

      id = R.id.tvFailResult;
      TextView tvFailResult = rootView.findViewById(id);
      if (tvFailResult == null) {
        // The failure text is required even though it sits inside the failure panel. Both must be
        // present in the layout for binding to succeed.
        break missingId;
      }

      id = R.id.tvIdentityName;
      TextView tvIdentityName = rootView.findViewById(id);
      if (tvIdentityName == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups succeeded. The cast requires the root element to
      // be a LinearLayout.
      return new ActivityModifyDebitCardBinding((LinearLayout) rootView, etBankAddress, etBankNumber, etBranch, ivIdBack, llBankAddress, llBankName, sclFail, stvModifyCard, tvFailResult, tvIdentityName);
    }
    // For example, if etBankAddress is found but etBankNumber is not, the break leaves id equal to
    // R.id.etBankNumber, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
