/*
 * Binds activity_identity_authentication. bind finds eight views under a LinearLayout root: a
 * Button, a CheckBox, two EditText, two ImageView and two TextView. The first view not found ends
 * the search with a NullPointerException carrying its resource name. inflate creates the tree and
 * optionally attaches it before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_identity_authentication, the real-name form.
 */
public final class ActivityIdentityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final EditText etIdentityIDCard;

  @NonNull
  public final EditText etIdentityName;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final TextView tvIdentityEndDate;

  @NonNull
  public final TextView tvIdentityStartDate;

  /**
   * Private; reached only through bind once all eight lookups succeeded.
   */
  private ActivityIdentityAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull CheckBox cb, @NonNull EditText etIdentityIDCard, @NonNull EditText etIdentityName, @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront, @NonNull TextView tvIdentityEndDate, @NonNull TextView tvIdentityStartDate) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cb = cb;
    this.etIdentityIDCard = etIdentityIDCard;
    this.etIdentityName = etIdentityName;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.tvIdentityEndDate = tvIdentityEndDate;
    this.tvIdentityStartDate = tvIdentityStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the layout root is returned, and a non-null parent only lends its
    // layout params.
    View root = inflater.inflate(R.layout.activity_identity_authentication, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the throw below can name the view that was not
    // found.
    int id;
    // Labeled block: a null result breaks to the throw; reaching the end returns the binding. For
    // example, a missing ivIdBack stops the search after four views, with id left at
    // R.id.ivIdBack.
    missingId: {
      id = R.id.btnSubmit;
      // Each lookup passes the R.id constant directly rather than id. The two hold the same value,
      // so both must change together, or the message would name the wrong view.
      Button btnSubmit = rootView.findViewById(R.id.btnSubmit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb;
      CheckBox cb = rootView.findViewById(R.id.cb);
      if (cb == null) {
        break missingId;
      }

      id = R.id.etIdentityIDCard;
      EditText etIdentityIDCard = rootView.findViewById(R.id.etIdentityIDCard);
      if (etIdentityIDCard == null) {
        break missingId;
      }

      id = R.id.etIdentityName;
      EditText etIdentityName = rootView.findViewById(R.id.etIdentityName);
      if (etIdentityName == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      ImageView ivIdBack = rootView.findViewById(R.id.ivIdBack);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.ivIdFront;
      ImageView ivIdFront = rootView.findViewById(R.id.ivIdFront);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.tvIdentityEndDate;
      TextView tvIdentityEndDate = rootView.findViewById(R.id.tvIdentityEndDate);
      if (tvIdentityEndDate == null) {
        break missingId;
      }

      id = R.id.tvIdentityStartDate;
      TextView tvIdentityStartDate = rootView.findViewById(R.id.tvIdentityStartDate);
      if (tvIdentityStartDate == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityIdentityAuthenticationBinding((LinearLayout) rootView, btnSubmit, cb, etIdentityIDCard, etIdentityName, ivIdBack, ivIdFront, tvIdentityEndDate, tvIdentityStartDate);
    }
    // Resolves id to its full resource name for the message; an id these resources do not know
    // raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
