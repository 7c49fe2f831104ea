/*
 * Gives typed access to the account cancellation screen's check box, privacy text and cancel
 * button once the layout is inflated or bound. inflate builds the tree and hands it to bind. bind
 * checks the three ids in declaration order, then either builds the holder or throws with the name
 * of the first id that has no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_account_cancellation.
 */
public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView btnCancel;

  private ActivityAccountCancellationBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox, @NonNull TextView tvPrivacy, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.tvPrivacy = tvPrivacy;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root its layout params without attaching it.
    // Attaching happens below only when requested, and a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      // Lookups run in the order checkbox, tvPrivacy, btnCancel. If tvPrivacy is absent, id still
      // holds R.id.tvPrivacy when the break reaches the throw, so the message names that view.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      return new ActivityAccountCancellationBinding((LinearLayout) rootView, checkbox, tvPrivacy, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws NullPointerException instead of returning a holder with a null field,
    // which keeps every @NonNull field true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
