/*
 * Binds activity_identity_authentication_success_or_fail. bind finds five views under a
 * LinearLayout root: an ImageView, a Button and three TextView. The first id not found is thrown
 * by resource name as a NullPointerException. inflate builds the tree and optionally adds it to a
 * parent first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_identity_authentication_success_or_fail, the real-name result screen.
 */
public final class ActivityIdentityAuthenticationSuccessOrFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named abBack but looked up under the id ab_back; renaming either side needs the other lookup
   * line kept in step.
   */
  @NonNull
  public final ImageView abBack;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSuccess;

  /**
   * Private; only bind constructs, after every lookup succeeded.
   */
  private ActivityIdentityAuthenticationSuccessOrFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView abBack, @NonNull Button btnConfirm, @NonNull TextView tvFail, @NonNull TextView tvReason, @NonNull TextView tvSuccess) {
    this.rootView = rootView;
    this.abBack = abBack;
    this.btnConfirm = btnConfirm;
    this.tvFail = tvFail;
    this.tvReason = tvReason;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationSuccessOrFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationSuccessOrFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the layout root, not parent, is returned.
    View root = inflater.inflate(R.layout.activity_identity_authentication_success_or_fail, parent, false);
    // A null parent here makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationSuccessOrFailBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw can name the view not found.
    int id;
    missingId: {
      // id and the lookup both use R.id.ab_back; they must stay equal or the error names the wrong
      // view.
      id = R.id.ab_back;
      ImageView abBack = rootView.findViewById(R.id.ab_back);
      if (abBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvFail;
      TextView tvFail = rootView.findViewById(R.id.tvFail);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = rootView.findViewById(R.id.tvReason);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvSuccess;
      TextView tvSuccess = rootView.findViewById(R.id.tvSuccess);
      if (tvSuccess == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityIdentityAuthenticationSuccessOrFailBinding((LinearLayout) rootView, abBack, btnConfirm, tvFail, tvReason, tvSuccess);
    }
    // For example, a missing tvReason gives a message ending in id/tvReason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
