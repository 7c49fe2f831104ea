/*
 * Binds activity_custom_scan's amount, message and album views. There is only the one-argument
 * inflate, which inflates with no parent. bind then checks the three ids in order and throws
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of activity_custom_scan: the amount to collect, the hint and the album button (the camera goes in fl_my_container).
 */
public final class ActivityCustomScanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvScanAmount;

  @NonNull
  public final TextView tvScanMessage;

  @NonNull
  public final TextView btnAlbum;

  private ActivityCustomScanBinding(@NonNull LinearLayout rootView, @NonNull TextView tvScanAmount, @NonNull TextView tvScanMessage, @NonNull TextView btnAlbum) {
    this.rootView = rootView;
    this.tvScanAmount = tvScanAmount;
    this.tvScanMessage = tvScanMessage;
    this.btnAlbum = btnAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The caller attaches getRoot() itself. fl_my_container has no field here, so code that fills
    // it must find it by id on the root.
    return bind(inflater.inflate(R.layout.activity_custom_scan, null, false));
  }

  @NonNull
  public static ActivityCustomScanBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.tvScanAmount;
      TextView tvScanAmount = rootView.findViewById(id);
      if (tvScanAmount == null) {
        break missingId;
      }

      id = R.id.tvScanMessage;
      TextView tvScanMessage = rootView.findViewById(id);
      if (tvScanMessage == null) {
        break missingId;
      }

      id = R.id.btnAlbum;
      TextView btnAlbum = rootView.findViewById(id);
      if (btnAlbum == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCustomScanBinding((LinearLayout) rootView, tvScanAmount, tvScanMessage, btnAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
