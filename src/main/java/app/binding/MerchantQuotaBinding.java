/*
 * Gives typed access to the RecyclerView of the merchant quota screen. The inflate overloads
 * create the tree and hand it to bind. bind checks the single lookup and either builds the binding
 * or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_merchant_quota that the code uses.
 */
public final class MerchantQuotaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvQuota;

  private MerchantQuotaBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvQuota) {
    this.rootView = rootView;
    this.rvQuota = rvQuota;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantQuotaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantQuotaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the layout root comes back for bind;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merchant_quota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantQuotaBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // With one lookup, this block has just two exits: the return with a found RecyclerView, or a
    // break leading to the throw that names rvQuota.
    missingId: {
      id = R.id.rvQuota;
      RecyclerView rvQuota = rootView.findViewById(id);
      if (rvQuota == null) {
        break missingId;
      }

      return new MerchantQuotaBinding((LinearLayout) rootView, rvQuota);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
