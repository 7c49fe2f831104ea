package app.binding;

import android.view.LayoutInflater;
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

  private DialogSetMoneyBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    llData = need(rootView, R.id.llData);
    tvAmountData = need(rootView, R.id.tvAmountData);
    llMoney = need(rootView, R.id.llMoney);
    tvAmountMoney = need(rootView, R.id.tvAmountMoney);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_set_money, null, false));
  }

  @NonNull
  public static DialogSetMoneyBinding bind(@NonNull View rootView) {
    return new DialogSetMoneyBinding(rootView);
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
