/*
 * Gives the fragment_mine screen typed access to its header views, banner texts and RecyclerView.
 * Both inflate overloads build the tree and pass it to bind, which looks each view up under the
 * root in a fixed order. bind builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first absent id. The binding holds no state beyond these final references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.sytalix.axd.R;

/**
 * Holds the views of fragment_mine: the profile header, the real-name banner and the menu.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMineHead;

  /**
   * Typed only as View, as are ivPersonal and cl, so callers get just View methods such as click
   * listeners without a cast.
   */
  @NonNull
  public final View viewClick;

  @NonNull
  public final TextView tvMineName;

  @NonNull
  public final TextView tvMinePhone;

  @NonNull
  public final View ivPersonal;

  @NonNull
  public final View cl;

  @NonNull
  public final TextView tvMineAuth;

  @NonNull
  public final TextView tvMineAuthDesc;

  @NonNull
  public final RecyclerView recyclerview;

  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMineHead, @NonNull View viewClick, @NonNull TextView tvMineName, @NonNull TextView tvMinePhone, @NonNull View ivPersonal, @NonNull View cl, @NonNull TextView tvMineAuth, @NonNull TextView tvMineAuthDesc, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.ivMineHead = ivMineHead;
    this.viewClick = viewClick;
    this.tvMineName = tvMineName;
    this.tvMinePhone = tvMinePhone;
    this.ivPersonal = ivPersonal;
    this.cl = cl;
    this.tvMineAuth = tvMineAuth;
    this.tvMineAuthDesc = tvMineAuthDesc;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but not attaching lets the root take layout params from parent
    // while the return value stays the layout root. A true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // The lookups run in order, and the first null breaks out of this block past the return. For
    // example, if tvMinePhone is absent, the three earlier views resolve, id holds
    // R.id.tvMinePhone, and the message ends in id/tvMinePhone; later ids are never searched.
    missingId: {
      id = R.id.ivMineHead;
      // findViewById is generic, so the assignment casts the result. A view with this id but of
      // another type throws ClassCastException here rather than reaching the null check.
      ImageView ivMineHead = rootView.findViewById(id);
      if (ivMineHead == null) {
        break missingId;
      }

      id = R.id.viewClick;
      View viewClick = rootView.findViewById(id);
      if (viewClick == null) {
        break missingId;
      }

      id = R.id.tvMineName;
      TextView tvMineName = rootView.findViewById(id);
      if (tvMineName == null) {
        break missingId;
      }

      id = R.id.tvMinePhone;
      TextView tvMinePhone = rootView.findViewById(id);
      if (tvMinePhone == null) {
        break missingId;
      }

      id = R.id.ivPersonal;
      View ivPersonal = rootView.findViewById(id);
      if (ivPersonal == null) {
        break missingId;
      }

      id = R.id.cl;
      View cl = rootView.findViewById(id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.tvMineAuth;
      TextView tvMineAuth = rootView.findViewById(id);
      if (tvMineAuth == null) {
        break missingId;
      }

      id = R.id.tvMineAuthDesc;
      TextView tvMineAuthDesc = rootView.findViewById(id);
      if (tvMineAuthDesc == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws after all nine lookups have
      // passed.
      return new FragmentMineBinding((LinearLayout) rootView, ivMineHead, viewClick, tvMineName, tvMinePhone, ivPersonal, cl, tvMineAuth, tvMineAuthDesc, recyclerview);
    }
    // getResourceName gives the package:type/entry form, so the message shows the full id name
    // rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
