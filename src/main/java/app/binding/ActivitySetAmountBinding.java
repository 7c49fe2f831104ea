/*
 * Resolves an amount-entry layout: a text field plus fifteen other child views, all found by id.
 * The single inflate builds the tree with no parent and calls bind. bind checks etSetMoney first,
 * then one through nine, zero, dian, delete, stvSure, ivClear and ivLook, stopping at the first
 * absent id. No listeners are set here; the holder only keeps references.
 */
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

  /**
   * ShapeTextView comes from the shape library. bind requires this class or a subclass under
   * stvSure, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView stvSure;

  /**
   * ivClear and ivLook are both looked up as TextView, so each id must resolve to a TextView or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivClear;

  @NonNull
  public final TextView ivLook;

  /**
   * Seventeen arguments, sixteen of them TextView or a subclass. The bind call must list them in
   * exactly this order, since a swap between same-typed arguments still compiles but crosses the
   * fields.
   */
  private ActivitySetAmountBinding(@NonNull LinearLayout rootView, @NonNull EditText etSetMoney, @NonNull TextView one, @NonNull TextView two, @NonNull TextView three, @NonNull TextView four, @NonNull TextView five, @NonNull TextView six, @NonNull TextView seven, @NonNull TextView eight, @NonNull TextView nine, @NonNull TextView zero, @NonNull TextView dian, @NonNull TextView delete, @NonNull ShapeTextView stvSure, @NonNull TextView ivClear, @NonNull TextView ivLook) {
    this.rootView = rootView;
    this.etSetMoney = etSetMoney;
    this.one = one;
    this.two = two;
    this.three = three;
    this.four = four;
    this.five = five;
    this.six = six;
    this.seven = seven;
    this.eight = eight;
    this.nine = nine;
    this.zero = zero;
    this.dian = dian;
    this.delete = delete;
    this.stvSure = stvSure;
    this.ivClear = ivClear;
    this.ivLook = ivLook;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no overload that takes a parent. With a null parent, the root element's layout_
    // attributes give no layout params until the caller adds the root to a container.
    return bind(inflater.inflate(R.layout.activity_set_amount, null, false));
  }

  @NonNull
  public static ActivitySetAmountBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // The checks run in declared order and stop at the first null. A layout lacking both dian and
    // ivLook reports only dian, because dian is checked twelfth and the break skips the rest.
    missingId: {
      id = R.id.etSetMoney;
      EditText etSetMoney = rootView.findViewById(id);
      if (etSetMoney == null) {
        break missingId;
      }

      id = R.id.one;
      TextView one = rootView.findViewById(id);
      if (one == null) {
        break missingId;
      }

      id = R.id.two;
      TextView two = rootView.findViewById(id);
      if (two == null) {
        break missingId;
      }

      id = R.id.three;
      TextView three = rootView.findViewById(id);
      if (three == null) {
        break missingId;
      }

      id = R.id.four;
      TextView four = rootView.findViewById(id);
      if (four == null) {
        break missingId;
      }

      id = R.id.five;
      TextView five = rootView.findViewById(id);
      if (five == null) {
        break missingId;
      }

      id = R.id.six;
      TextView six = rootView.findViewById(id);
      if (six == null) {
        break missingId;
      }

      id = R.id.seven;
      TextView seven = rootView.findViewById(id);
      if (seven == null) {
        break missingId;
      }

      id = R.id.eight;
      TextView eight = rootView.findViewById(id);
      if (eight == null) {
        break missingId;
      }

      id = R.id.nine;
      TextView nine = rootView.findViewById(id);
      if (nine == null) {
        break missingId;
      }

      id = R.id.zero;
      TextView zero = rootView.findViewById(id);
      if (zero == null) {
        break missingId;
      }

      id = R.id.dian;
      TextView dian = rootView.findViewById(id);
      if (dian == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.stvSure;
      ShapeTextView stvSure = rootView.findViewById(id);
      if (stvSure == null) {
        break missingId;
      }

      id = R.id.ivClear;
      TextView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivLook;
      TextView ivLook = rootView.findViewById(id);
      if (ivLook == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups return views. The cast then requires the root
      // itself to be a LinearLayout.
      return new ActivitySetAmountBinding((LinearLayout) rootView, etSetMoney, one, two, three, four, five, six, seven, eight, nine, zero, dian, delete, stvSure, ivClear, ivLook);
    }
    // The message names only the one id held when the block was left, as a package:id/entry string
    // from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
