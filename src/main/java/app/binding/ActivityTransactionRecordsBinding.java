/*
 * Wraps activity_transaction_records: a LinearLayout root, a nested title-bar binding for the
 * included view with id layout, a SmartRefreshLayout and a RecyclerView. inflate builds the tree
 * with no parent, and bind wires all three children in a single constructor call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of activity_transaction_records: the title bar (included with id layout), the
 * refresh layout and its list.
 */
public final class ActivityTransactionRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBarBinding layout;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityTransactionRecordsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBarBinding layout, @NonNull RecyclerView recyclerview,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from. The root's
    // own layout attributes are therefore not applied until a caller adds it somewhere.
    return bind(inflater.inflate(R.layout.activity_transaction_records, null, false));
  }

  @NonNull
  public static ActivityTransactionRecordsBinding bind(@NonNull View rootView) {
    // No result is checked here: each findViewById result, null included, goes straight into the
    // fields. The view with id layout is handed to LayoutTitleBarBinding.bind.
    return new ActivityTransactionRecordsBinding((LinearLayout) rootView,
        LayoutTitleBarBinding.bind(rootView.findViewById(R.id.layout)),
        rootView.findViewById(R.id.recyclerview), rootView.findViewById(R.id.refreshLayout));
  }
}
