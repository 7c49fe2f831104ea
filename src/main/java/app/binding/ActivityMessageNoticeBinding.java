/*
 * Wraps the activity_message_notice layout, exposing a status text and two tappable text views as
 * typed fields. inflate builds the tree and passes it to bind. bind resolves the three children in
 * order and either returns a holder with all of them set, or throws naming the first one not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_message_notice.
 */
public final class ActivityMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvIsOpen;

  @NonNull
  public final TextView btnOpenSettings;

  @NonNull
  public final TextView btnPhoneSetting;

  private ActivityMessageNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvIsOpen, @NonNull TextView btnOpenSettings, @NonNull TextView btnPhoneSetting) {
    this.rootView = rootView;
    this.tvIsOpen = tvIsOpen;
    this.btnOpenSettings = btnOpenSettings;
    this.btnPhoneSetting = btnPhoneSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root matching layout params. Attachment happens in the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageNoticeBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // A break from inside this labeled block skips the return and lands on the throw. The block
    // therefore either returns a complete holder or falls through with id naming the failed
    // lookup.
    missingId: {
      id = R.id.tvIsOpen;
      TextView tvIsOpen = rootView.findViewById(id);
      if (tvIsOpen == null) {
        break missingId;
      }

      id = R.id.btnOpenSettings;
      TextView btnOpenSettings = rootView.findViewById(id);
      if (btnOpenSettings == null) {
        break missingId;
      }

      id = R.id.btnPhoneSetting;
      TextView btnPhoneSetting = rootView.findViewById(id);
      if (btnPhoneSetting == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned views. The cast requires the layout's
      // root to be a LinearLayout.
      return new ActivityMessageNoticeBinding((LinearLayout) rootView, tvIsOpen, btnOpenSettings, btnPhoneSetting);
    }
    // For example, if tvIsOpen and btnOpenSettings exist but btnPhoneSetting does not, id still
    // equals R.id.btnPhoneSetting, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
