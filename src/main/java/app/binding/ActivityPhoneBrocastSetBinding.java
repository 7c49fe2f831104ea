/*
 * Wraps the activity_phone_brocast_set layout, exposing a switch, an open row, two check images
 * and a text view as typed fields. inflate builds the tree and calls bind. bind resolves the five
 * children in order and builds the holder only when all of them exist; otherwise it throws naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_phone_brocast_set; the switch is bound from the id sw.
 */
public final class ActivityPhoneBrocastSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name differs from the id it is bound from. Renaming that id in the layout means
   * changing R.id.sw in bind, while callers keep using voiceSwitch.
   */
  @NonNull
  public final Switch voiceSwitch;

  @NonNull
  public final LinearLayout llOpen;

  /**
   * This and tradeTypeTwoCheck are separate image views. The holder keeps no link between them, so
   * any choice between the two has to be managed by the caller.
   */
  @NonNull
  public final ImageView tradeTypeOneCheck;

  @NonNull
  public final ImageView tradeTypeTwoCheck;

  @NonNull
  public final TextView storeSetLayout;

  private ActivityPhoneBrocastSetBinding(@NonNull LinearLayout rootView, @NonNull Switch voiceSwitch, @NonNull LinearLayout llOpen, @NonNull ImageView tradeTypeOneCheck, @NonNull ImageView tradeTypeTwoCheck, @NonNull TextView storeSetLayout) {
    this.rootView = rootView;
    this.voiceSwitch = voiceSwitch;
    this.llOpen = llOpen;
    this.tradeTypeOneCheck = tradeTypeOneCheck;
    this.tradeTypeTwoCheck = tradeTypeTwoCheck;
    this.storeSetLayout = storeSetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneBrocastSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneBrocastSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to generate the root's layout params. The addView below performs the
    // attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_brocast_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneBrocastSetBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // A failed lookup breaks to the throw with id still set. The block's return is reached only
    // once all five views are found.
    missingId: {
      id = R.id.sw;
      // Assigning to Switch is a checked cast. If the view with id sw is some other widget, bind
      // throws ClassCastException instead of the missing-view error.
      Switch voiceSwitch = rootView.findViewById(id);
      if (voiceSwitch == null) {
        break missingId;
      }

      id = R.id.llOpen;
      LinearLayout llOpen = rootView.findViewById(id);
      if (llOpen == null) {
        break missingId;
      }

      id = R.id.tradeTypeOneCheck;
      ImageView tradeTypeOneCheck = rootView.findViewById(id);
      if (tradeTypeOneCheck == null) {
        break missingId;
      }

      id = R.id.tradeTypeTwoCheck;
      ImageView tradeTypeTwoCheck = rootView.findViewById(id);
      if (tradeTypeTwoCheck == null) {
        break missingId;
      }

      id = R.id.storeSetLayout;
      TextView storeSetLayout = rootView.findViewById(id);
      if (storeSetLayout == null) {
        break missingId;
      }

      // The cast requires the root element to be a LinearLayout.
      return new ActivityPhoneBrocastSetBinding((LinearLayout) rootView, voiceSwitch, llOpen, tradeTypeOneCheck, tradeTypeTwoCheck, storeSetLayout);
    }
    // For example, if sw and llOpen are found but tradeTypeOneCheck is not, id holds
    // R.id.tradeTypeOneCheck, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
