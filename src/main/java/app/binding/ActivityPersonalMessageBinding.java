/*
 * Wraps the activity_personal_message layout, exposing an avatar image, a name text, and a phone
 * row with its text as typed fields. inflate builds the tree and calls bind. bind checks the four
 * children in order and either returns a holder with all of them set or throws naming the first
 * one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_personal_message: avatar, name and the phone row.
 */
public final class ActivityPersonalMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  /**
   * This is the row that contains tvPhone. Both are bound separately, so listeners can go on the
   * whole row while text is set on tvPhone.
   */
  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvPhone;

  private ActivityPersonalMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar, @NonNull TextView tvName, @NonNull LinearLayout llPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.llPhone = llPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root suitable layout params. Attachment happens only
    // through the addView below, and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_personal_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalMessageBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // Every null lookup breaks here to the throw. The return at the end of the block is reached
    // only after all four views are found.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout. A different root type throws
      // ClassCastException here.
      return new ActivityPersonalMessageBinding((LinearLayout) rootView, ivAvatar, tvName, llPhone, tvPhone);
    }
    // For example, with llPhone present but tvPhone absent, id is R.id.tvPhone when the break
    // happens, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
