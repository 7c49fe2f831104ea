/*
 * Binds activity_bind_service, which has two blocks: sllBindCode with its text view, and sllCode
 * with an input field and a submit text. Both blocks are looked up and must be present in the
 * layout, whichever one the screen shows. inflate builds the tree, under a parent if one is given,
 * and hands it to bind. bind checks six ids in order and throws with the first missing one's name.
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
import com.sytalix.axd.R;

/**
 * Holds the views of activity_bind_service: the bound code (sllBindCode) or the input form (sllCode).
 */
public final class ActivityBindServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout sllBindCode;

  @NonNull
  public final TextView tvInvitationCode;

  @NonNull
  public final LinearLayout sllCode;

  @NonNull
  public final EditText setInvitationCode;

  @NonNull
  public final TextView btnSubmit;

  private ActivityBindServiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv, @NonNull LinearLayout sllBindCode, @NonNull TextView tvInvitationCode, @NonNull LinearLayout sllCode, @NonNull EditText setInvitationCode, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.iv = iv;
    this.sllBindCode = sllBindCode;
    this.tvInvitationCode = tvInvitationCode;
    this.sllCode = sllCode;
    this.setInvitationCode = setInvitationCode;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done below only when requested, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindServiceBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      // sllBindCode and sllCode must be LinearLayout in the layout. A view of another class under
      // either id throws ClassCastException at the assignment instead of reaching the missing-id
      // error.
      id = R.id.sllBindCode;
      LinearLayout sllBindCode = rootView.findViewById(id);
      if (sllBindCode == null) {
        break missingId;
      }

      id = R.id.tvInvitationCode;
      TextView tvInvitationCode = rootView.findViewById(id);
      if (tvInvitationCode == null) {
        break missingId;
      }

      id = R.id.sllCode;
      LinearLayout sllCode = rootView.findViewById(id);
      if (sllCode == null) {
        break missingId;
      }

      id = R.id.setInvitationCode;
      EditText setInvitationCode = rootView.findViewById(id);
      if (setInvitationCode == null) {
        break missingId;
      }

      // btnSubmit is typed TextView, so a Button in the layout also fits because Button extends
      // TextView.
      id = R.id.btnSubmit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ActivityBindServiceBinding((LinearLayout) rootView, iv, sllBindCode, tvInvitationCode, sllCode, setInvitationCode, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
