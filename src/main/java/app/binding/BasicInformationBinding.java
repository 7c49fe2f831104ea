/*
 * Wraps activity_basic_information, a LinearLayout root holding eight TextViews. Either inflate
 * overload builds the tree and passes it to bind; the one-argument form forwards a null parent and
 * false. bind requires all eight views and throws at the first one missing. The result is an
 * immutable holder whose fields callers read or fill in directly.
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
 * Holds the views of activity_basic_information that the code uses.
 */
public final class BasicInformationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBasicInfoAddress;

  @NonNull
  public final TextView tvBasicInfoAddressDetail;

  @NonNull
  public final TextView tvBasicInfoBusinessCode;

  @NonNull
  public final TextView tvBasicInfoBusinessName;

  @NonNull
  public final TextView tvBasicInfoBusinessType;

  @NonNull
  public final TextView tvBasicInfoJYLM;

  @NonNull
  public final TextView tvBasicInfoPhone;

  @NonNull
  public final TextView tvBasicInfoStoreName;

  private BasicInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBasicInfoAddress, @NonNull TextView tvBasicInfoAddressDetail, @NonNull TextView tvBasicInfoBusinessCode, @NonNull TextView tvBasicInfoBusinessName, @NonNull TextView tvBasicInfoBusinessType, @NonNull TextView tvBasicInfoJYLM, @NonNull TextView tvBasicInfoPhone, @NonNull TextView tvBasicInfoStoreName) {
    this.rootView = rootView;
    this.tvBasicInfoAddress = tvBasicInfoAddress;
    this.tvBasicInfoAddressDetail = tvBasicInfoAddressDetail;
    this.tvBasicInfoBusinessCode = tvBasicInfoBusinessCode;
    this.tvBasicInfoBusinessName = tvBasicInfoBusinessName;
    this.tvBasicInfoBusinessType = tvBasicInfoBusinessType;
    this.tvBasicInfoJYLM = tvBasicInfoJYLM;
    this.tvBasicInfoPhone = tvBasicInfoPhone;
    this.tvBasicInfoStoreName = tvBasicInfoStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasicInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no container shapes the layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasicInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the root gets params generated by the parent
    // but is not added. The conditional addView then attaches it, and attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_basic_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasicInformationBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error can name the first one missing.
    int id;
    // Worked case: if the first six views exist but tvBasicInfoPhone does not, id is
    // R.id.tvBasicInfoPhone when the seventh check breaks. tvBasicInfoStoreName is never looked
    // up, and the throw below names tvBasicInfoPhone.
    missingId: {
      id = R.id.tvBasicInfoAddress;
      // The generic findViewById casts to the variable's type, so a non-TextView under this id
      // fails with a ClassCastException before the null check.
      TextView tvBasicInfoAddress = rootView.findViewById(id);
      if (tvBasicInfoAddress == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoAddressDetail;
      TextView tvBasicInfoAddressDetail = rootView.findViewById(id);
      if (tvBasicInfoAddressDetail == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessCode;
      TextView tvBasicInfoBusinessCode = rootView.findViewById(id);
      if (tvBasicInfoBusinessCode == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessName;
      TextView tvBasicInfoBusinessName = rootView.findViewById(id);
      if (tvBasicInfoBusinessName == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoBusinessType;
      TextView tvBasicInfoBusinessType = rootView.findViewById(id);
      if (tvBasicInfoBusinessType == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoJYLM;
      TextView tvBasicInfoJYLM = rootView.findViewById(id);
      if (tvBasicInfoJYLM == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoPhone;
      TextView tvBasicInfoPhone = rootView.findViewById(id);
      if (tvBasicInfoPhone == null) {
        break missingId;
      }

      id = R.id.tvBasicInfoStoreName;
      TextView tvBasicInfoStoreName = rootView.findViewById(id);
      if (tvBasicInfoStoreName == null) {
        break missingId;
      }

      // All eight lookups succeeded here. The arguments follow the constructor's parameter order,
      // which must stay in step because every one is a TextView and a swap would still compile.
      return new BasicInformationBinding((LinearLayout) rootView, tvBasicInfoAddress, tvBasicInfoAddressDetail, tvBasicInfoBusinessCode, tvBasicInfoBusinessName, tvBasicInfoBusinessType, tvBasicInfoJYLM, tvBasicInfoPhone, tvBasicInfoStoreName);
    }
    // Runs only after a break, when id still holds the failed lookup. getResourceName yields the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
