/*
 * Binds an already inflated dialog_set_money view: a LinearLayout root with two LinearLayouts,
 * llData and llMoney, and a TextView for each. bind checks the four children in declaration order
 * and throws on the first one missing. There is no inflate here, so the caller supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sytalix.axd.R;

/**
 * Holds the views of dialog_set_money: the collection time and limit rows.
 */
public final class DialogSetMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final TextView tvAmountData;

  @NonNull
  public final LinearLayout llMoney;

  @NonNull
  public final TextView tvAmountMoney;

  private DialogSetMoneyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llData, @NonNull TextView tvAmountData, @NonNull LinearLayout llMoney, @NonNull TextView tvAmountMoney) {
    this.rootView = rootView;
    this.llData = llData;
    this.tvAmountData = tvAmountData;
    this.llMoney = llMoney;
    this.tvAmountMoney = tvAmountMoney;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMoneyBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // If llData exists but tvAmountData does not, the second check breaks. llMoney and
    // tvAmountMoney are skipped, and the message names tvAmountData.
    missingId: {
      id = R.id.llData;
      LinearLayout llData = rootView.findViewById(id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.tvAmountData;
      TextView tvAmountData = rootView.findViewById(id);
      if (tvAmountData == null) {
        break missingId;
      }

      id = R.id.llMoney;
      LinearLayout llMoney = rootView.findViewById(id);
      if (llMoney == null) {
        break missingId;
      }

      id = R.id.tvAmountMoney;
      TextView tvAmountMoney = rootView.findViewById(id);
      if (tvAmountMoney == null) {
        break missingId;
      }

      // Only reached with all four views found. The root cast requires a LinearLayout, and the
      // children are typed through findViewById's inferred cast the same way.
      return new DialogSetMoneyBinding((LinearLayout) rootView, llData, tvAmountData, llMoney, tvAmountMoney);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
