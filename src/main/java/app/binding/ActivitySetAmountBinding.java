package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_set_amount: the amount field, the keypad, confirm, clear and the limits entry.
 */
public final class ActivitySetAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSetMoney;

  @NonNull
  public final TextView one;

  @NonNull
  public final TextView two;

  @NonNull
  public final TextView three;

  @NonNull
  public final TextView four;

  @NonNull
  public final TextView five;

  @NonNull
  public final TextView six;

  @NonNull
  public final TextView seven;

  @NonNull
  public final TextView eight;

  @NonNull
  public final TextView nine;

  @NonNull
  public final TextView zero;

  @NonNull
  public final TextView dian;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ShapeTextView stvSure;

  @NonNull
  public final TextView ivClear;

  @NonNull
  public final TextView ivLook;

  private ActivitySetAmountBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    etSetMoney = need(rootView, R.id.etSetMoney);
    one = need(rootView, R.id.one);
    two = need(rootView, R.id.two);
    three = need(rootView, R.id.three);
    four = need(rootView, R.id.four);
    five = need(rootView, R.id.five);
    six = need(rootView, R.id.six);
    seven = need(rootView, R.id.seven);
    eight = need(rootView, R.id.eight);
    nine = need(rootView, R.id.nine);
    zero = need(rootView, R.id.zero);
    dian = need(rootView, R.id.dian);
    delete = need(rootView, R.id.delete);
    stvSure = need(rootView, R.id.stvSure);
    ivClear = need(rootView, R.id.ivClear);
    ivLook = need(rootView, R.id.ivLook);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_set_amount, null, false));
  }

  @NonNull
  public static ActivitySetAmountBinding bind(@NonNull View rootView) {
    return new ActivitySetAmountBinding(rootView);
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
