package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_amount_result: the outcome of a collection and its two buttons.
 */
public final class ActivityAmountResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final TextView tvErrorStatue;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final ShapeTextView stvQuery;

  @NonNull
  public final ShapeTextView btnBack;

  private ActivityAmountResultBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    ivResult = need(rootView, R.id.ivResult);
    tvErrorStatue = need(rootView, R.id.tvErrorStatue);
    tvErrorMsg = need(rootView, R.id.tvErrorMsg);
    stvQuery = need(rootView, R.id.stvQuery);
    btnBack = need(rootView, R.id.btnBack);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_amount_result, null, false));
  }

  @NonNull
  public static ActivityAmountResultBinding bind(@NonNull View rootView) {
    return new ActivityAmountResultBinding(rootView);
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
