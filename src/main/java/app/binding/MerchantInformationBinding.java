/*
 * Gives typed access to the merchant information screen's views. Both inflate overloads create the
 * tree and pass it to bind, which searches the root for seven ids in a fixed order. bind
 * constructs the binding only when every view is found. Otherwise it throws, naming the first
 * absent one, so a layout change that drops or renames an id fails at bind time rather than at
 * first use.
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
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_merchant_information that the code uses.
 */
public final class MerchantInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Held with its concrete type, like the other four rows, so its own methods are reachable
   * without a cast.
   */
  @NonNull
  public final ShapeConstraintLayout sclMerchantJBXX;

  @NonNull
  public final ShapeConstraintLayout sclMerchantJSXX;

  @NonNull
  public final ShapeConstraintLayout sclMerchantQYXX;

  @NonNull
  public final ShapeConstraintLayout sclMerchantSHED;

  @NonNull
  public final ShapeConstraintLayout sclMerchantSign;

  @NonNull
  public final TextView tvSignStatus;

  private MerchantInformationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow, @NonNull ShapeConstraintLayout sclMerchantJBXX, @NonNull ShapeConstraintLayout sclMerchantJSXX, @NonNull ShapeConstraintLayout sclMerchantQYXX, @NonNull ShapeConstraintLayout sclMerchantSHED, @NonNull ShapeConstraintLayout sclMerchantSign, @NonNull TextView tvSignStatus) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.sclMerchantJBXX = sclMerchantJBXX;
    this.sclMerchantJSXX = sclMerchantJSXX;
    this.sclMerchantQYXX = sclMerchantQYXX;
    this.sclMerchantSHED = sclMerchantSHED;
    this.sclMerchantSign = sclMerchantSign;
    this.tvSignStatus = tvSignStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params and
    // still returns the layout root for bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_merchant_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantInformationBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // The first null breaks to the throw below, so later views are not searched. For example, if
    // sclMerchantSHED is missing, the four lookups before it succeed and the message ends in
    // id/sclMerchantSHED.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.sclMerchantJBXX;
      ShapeConstraintLayout sclMerchantJBXX = rootView.findViewById(id);
      if (sclMerchantJBXX == null) {
        break missingId;
      }

      id = R.id.sclMerchantJSXX;
      ShapeConstraintLayout sclMerchantJSXX = rootView.findViewById(id);
      if (sclMerchantJSXX == null) {
        break missingId;
      }

      id = R.id.sclMerchantQYXX;
      ShapeConstraintLayout sclMerchantQYXX = rootView.findViewById(id);
      if (sclMerchantQYXX == null) {
        break missingId;
      }

      id = R.id.sclMerchantSHED;
      ShapeConstraintLayout sclMerchantSHED = rootView.findViewById(id);
      if (sclMerchantSHED == null) {
        break missingId;
      }

      id = R.id.sclMerchantSign;
      ShapeConstraintLayout sclMerchantSign = rootView.findViewById(id);
      if (sclMerchantSign == null) {
        break missingId;
      }

      id = R.id.tvSignStatus;
      TextView tvSignStatus = rootView.findViewById(id);
      if (tvSignStatus == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise ClassCastException follows
      // even after every lookup passed.
      return new MerchantInformationBinding((LinearLayout) rootView, ivArrow, sclMerchantJBXX, sclMerchantJSXX, sclMerchantQYXX, sclMerchantSHED, sclMerchantSign, tvSignStatus);
    }
    // Converts the stored id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
