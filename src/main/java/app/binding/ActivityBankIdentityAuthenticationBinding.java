/*
 * Binds the bank card identity check screen: scan and submit buttons plus card number and mobile
 * input fields. inflate creates the tree, under a parent if one is given, and passes it to bind.
 * bind checks four ids in order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_bank_identity_authentication, the bank card identity check.
 */
public final class ActivityBankIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etMobile;

  private ActivityBankIdentityAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull Button btnScan, @NonNull Button btnSubmit, @NonNull EditText etBankCard, @NonNull EditText etMobile) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnSubmit = btnSubmit;
    this.etBankCard = etBankCard;
    this.etMobile = etMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does that only when asked, and a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_bank_identity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // id records which lookup is running. It is set before each findViewById so that, after a
    // break, the throw below reports the resource name of the view that was not found.
    int id;
    missingId: {
      id = R.id.btnScan;
      // This lookup passes R.id.btnScan directly, the same value just stored in id. The error
      // message matches the failed lookup only while both are edited together.
      Button btnScan = rootView.findViewById(R.id.btnScan);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etBankCard;
      EditText etBankCard = rootView.findViewById(R.id.etBankCard);
      if (etBankCard == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = rootView.findViewById(R.id.etMobile);
      if (etMobile == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBankIdentityAuthenticationBinding((LinearLayout) rootView, btnScan, btnSubmit, etBankCard, etMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
