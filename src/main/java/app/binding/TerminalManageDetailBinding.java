/*
 * Binds the activity_terminal_manage_detail layout, a LinearLayout root holding an image, a shape
 * relative layout, a shape text view, an edit icon and six text views. bind looks up the ten ids
 * in field order and, once all are found, passes them to the private constructor. The first
 * missing id stops bind with a NullPointerException naming that id. Four fields take names
 * different from their ids, so the mapping is fixed by the argument order of the constructor call.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.sytalix.axd.R;

public final class TerminalManageDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTerminalDetail;

  /**
   * Looked up by R.id.srlBroadcastSet.
   */
  @NonNull
  public final ShapeRelativeLayout broadcastSetLayout;

  /**
   * Looked up by R.id.stvChangeTerminal.
   */
  @NonNull
  public final ShapeTextView changeTerminalView;

  /**
   * Looked up by R.id.terminalEdit.
   */
  @NonNull
  public final ImageView terminalEditIcon;

  /**
   * Looked up by the bare R.id.tv, which TransactionRecordBackResultBinding also uses for a view
   * in its own layout.
   */
  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTerminalDetailDeviceNum;

  @NonNull
  public final TextView tvTerminalDetailName;

  @NonNull
  public final TextView tvTerminalDetailStoreName;

  @NonNull
  public final TextView tvTerminalDetailTime;

  @NonNull
  public final TextView tvTerminalName;

  private TerminalManageDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTerminalDetail, @NonNull ShapeRelativeLayout broadcastSetLayout,
      @NonNull ShapeTextView changeTerminalView, @NonNull ImageView terminalEditIcon,
      @NonNull TextView tvLabel, @NonNull TextView tvTerminalDetailDeviceNum,
      @NonNull TextView tvTerminalDetailName, @NonNull TextView tvTerminalDetailStoreName,
      @NonNull TextView tvTerminalDetailTime, @NonNull TextView tvTerminalName) {
    this.rootView = rootView;
    this.ivTerminalDetail = ivTerminalDetail;
    this.broadcastSetLayout = broadcastSetLayout;
    this.changeTerminalView = changeTerminalView;
    this.terminalEditIcon = terminalEditIcon;
    this.tvLabel = tvLabel;
    this.tvTerminalDetailDeviceNum = tvTerminalDetailDeviceNum;
    this.tvTerminalDetailName = tvTerminalDetailName;
    this.tvTerminalDetailStoreName = tvTerminalDetailStoreName;
    this.tvTerminalDetailTime = tvTerminalDetailTime;
    this.tvTerminalName = tvTerminalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TerminalManageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TerminalManageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout parameters from parent; attaching is done below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_terminal_manage_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TerminalManageDetailBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    missingId: {
      id = R.id.ivTerminalDetail;
      ImageView ivTerminalDetail = rootView.findViewById(R.id.ivTerminalDetail);
      if (ivTerminalDetail == null) {
        break missingId;
      }

      id = R.id.srlBroadcastSet;
      ShapeRelativeLayout srlBroadcastSet = rootView.findViewById(R.id.srlBroadcastSet);
      if (srlBroadcastSet == null) {
        break missingId;
      }

      id = R.id.stvChangeTerminal;
      ShapeTextView stvChangeTerminal = rootView.findViewById(R.id.stvChangeTerminal);
      if (stvChangeTerminal == null) {
        break missingId;
      }

      id = R.id.terminalEdit;
      ImageView terminalEdit = rootView.findViewById(R.id.terminalEdit);
      if (terminalEdit == null) {
        break missingId;
      }

      // findViewById returns the first view in the tree carrying this id, so the layout must not
      // hold another view with id tv ahead of this one.
      id = R.id.tv;
      TextView tv = rootView.findViewById(R.id.tv);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailDeviceNum;
      TextView tvTerminalDetailDeviceNum = rootView.findViewById(R.id.tvTerminalDetailDeviceNum);
      if (tvTerminalDetailDeviceNum == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailName;
      TextView tvTerminalDetailName = rootView.findViewById(R.id.tvTerminalDetailName);
      if (tvTerminalDetailName == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailStoreName;
      TextView tvTerminalDetailStoreName = rootView.findViewById(R.id.tvTerminalDetailStoreName);
      if (tvTerminalDetailStoreName == null) {
        break missingId;
      }

      id = R.id.tvTerminalDetailTime;
      TextView tvTerminalDetailTime = rootView.findViewById(R.id.tvTerminalDetailTime);
      if (tvTerminalDetailTime == null) {
        break missingId;
      }

      id = R.id.tvTerminalName;
      TextView tvTerminalName = rootView.findViewById(R.id.tvTerminalName);
      if (tvTerminalName == null) {
        break missingId;
      }

      // Six TextView arguments follow one another, so their order must match the constructor
      // exactly, because a swap would compile and put text in the wrong view; the cast needs a
      // LinearLayout root.
      return new TerminalManageDetailBinding((LinearLayout) rootView, ivTerminalDetail,
          srlBroadcastSet, stvChangeTerminal, terminalEdit, tv, tvTerminalDetailDeviceNum,
          tvTerminalDetailName, tvTerminalDetailStoreName, tvTerminalDetailTime, tvTerminalName);
    }
    // This is reached only by a break, with id set to the failed lookup; for example, a missing
    // tvTerminalName with the nine earlier views present yields a message ending in
    // id/tvTerminalName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
