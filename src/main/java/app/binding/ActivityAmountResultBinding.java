/*
 * Binds the screen that shows the result of a collection: an image, status and message texts, and
 * query and back buttons that are ShapeTextView instances. There is only the one-argument inflate,
 * so this class inflates the layout without a parent. bind then checks the five ids in order and
 * throws with the name of the first one that is missing.
 */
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

  private ActivityAmountResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivResult, @NonNull TextView tvErrorStatue, @NonNull TextView tvErrorMsg, @NonNull ShapeTextView stvQuery, @NonNull ShapeTextView btnBack) {
    this.rootView = rootView;
    this.ivResult = ivResult;
    this.tvErrorStatue = tvErrorStatue;
    this.tvErrorMsg = tvErrorMsg;
    this.stvQuery = stvQuery;
    this.btnBack = btnBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAmountResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With null as the parent the root gets no layout params from a container, and the caller adds
    // getRoot() to its window itself.
    return bind(inflater.inflate(R.layout.activity_amount_result, null, false));
  }

  @NonNull
  public static ActivityAmountResultBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.ivResult;
      ImageView ivResult = rootView.findViewById(id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.tvErrorStatue;
      TextView tvErrorStatue = rootView.findViewById(id);
      if (tvErrorStatue == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = rootView.findViewById(id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      // stvQuery and btnBack must be ShapeTextView instances in the layout. A plain TextView under
      // either id fails the assignment cast instead of reaching the missing-id error.
      id = R.id.stvQuery;
      ShapeTextView stvQuery = rootView.findViewById(id);
      if (stvQuery == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ShapeTextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAmountResultBinding((LinearLayout) rootView, ivResult, tvErrorStatue, tvErrorMsg, stvQuery, btnBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
