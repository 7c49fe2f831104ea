/*
 * Binds the activity_transaction_record_back_result layout: an icon, a shape text view, three text
 * views and a plain View, all under a LinearLayout root. bind looks them up in that order and
 * keeps each under a descriptive field name. It throws a NullPointerException naming the first id
 * it cannot find. inflate builds the tree first and delegates to bind.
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

import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

public final class TransactionRecordBackResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeTextView backView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView reasonSecondText;

  /**
   * Typed as a plain View, so any widget carrying R.id.view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  private TransactionRecordBackResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ShapeTextView backView, @NonNull TextView tvTitle,
      @NonNull TextView reasonText, @NonNull TextView reasonSecondText, @NonNull View dividerView) {
    this.rootView = rootView;
    this.icon = icon;
    this.backView = backView;
    this.tvTitle = tvTitle;
    this.reasonText = reasonText;
    this.reasonSecondText = reasonSecondText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRecordBackResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRecordBackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true the branch below adds it
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_transaction_record_back_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRecordBackResultBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView icon = rootView.findViewById(R.id.iv);
      if (icon == null) {
        break missingId;
      }

      id = R.id.stvBack;
      ShapeTextView backView = rootView.findViewById(R.id.stvBack);
      if (backView == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tvTitle = rootView.findViewById(R.id.tv);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView reasonText = rootView.findViewById(R.id.tvReason);
      if (reasonText == null) {
        break missingId;
      }

      // tvReason1 becomes reasonSecondText; tvReason and tvReason1 are both TextView, so swapping
      // them in the constructor call would still compile.
      id = R.id.tvReason1;
      TextView reasonSecondText = rootView.findViewById(R.id.tvReason1);
      if (reasonSecondText == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = rootView.findViewById(R.id.view);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new TransactionRecordBackResultBinding((LinearLayout) rootView, icon, backView,
          tvTitle, reasonText, reasonSecondText, dividerView);
    }
    // For example, a layout missing only the divider with id view reports that id, because the
    // five earlier lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
