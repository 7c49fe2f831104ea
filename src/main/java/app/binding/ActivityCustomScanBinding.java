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

  private ActivityCustomScanBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvScanAmount = need(rootView, R.id.tvScanAmount);
    tvScanMessage = need(rootView, R.id.tvScanMessage);
    btnAlbum = need(rootView, R.id.btnAlbum);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomScanBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_custom_scan, null, false));
  }

  @NonNull
  public static ActivityCustomScanBinding bind(@NonNull View rootView) {
    return new ActivityCustomScanBinding(rootView);
  }

  /** The view with that id, or an error naming the missing id. */
  private static <T extends View> T need(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
