package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.sytalix.axd.R;

/**
 * Holds the views of home_data, included in fragment_home as layoutHomeData: the period tabs, the
 * figures, the trend bars and the recent trades.
 */
public final class HomeDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeToday, tvHomeYesToday, tvHomeWeek;

  @NonNull
  public final TextView tvHomeCollectionAmount, tvHomeCollectionDiffAmount, tvHomeBackAmount;

  @NonNull
  public final ImageView ivArrowStatus;

  @NonNull
  public final TextView tvHomeConsumeTitle, tvHomeConsume, tvHomeSaleTitle, tvHomeSale;

  @NonNull
  public final TextView tvHomePeopleTitle, tvHomePeople, tvHomeBackHeadTitle, tvHomeBackHead;

  @NonNull
  public final RecyclerView rvProgress, rvRecent;

  @NonNull
  public final TextView tvLeftData, tvRightData;

  @NonNull
  public final ShapeLinearLayout sllLookAll;

  @NonNull
  public final LinearLayout llEmpty;

  private HomeDataBinding(@NonNull View rootView) {
    this.rootView = (LinearLayout) rootView;
    tvHomeToday = need(rootView, R.id.tvHomeToday);
    tvHomeYesToday = need(rootView, R.id.tvHomeYesToday);
    tvHomeWeek = need(rootView, R.id.tvHomeWeek);
    tvHomeCollectionAmount = need(rootView, R.id.tvHomeCollectionAmount);
    tvHomeCollectionDiffAmount = need(rootView, R.id.tvHomeCollectionDiffAmount);
    tvHomeBackAmount = need(rootView, R.id.tvHomeBackAmount);
    ivArrowStatus = need(rootView, R.id.ivArrowStatus);
    tvHomeConsumeTitle = need(rootView, R.id.tvHomeConsumeTitle);
    tvHomeConsume = need(rootView, R.id.tvHomeConsume);
    tvHomeSaleTitle = need(rootView, R.id.tvHomeSaleTitle);
    tvHomeSale = need(rootView, R.id.tvHomeSale);
    tvHomePeopleTitle = need(rootView, R.id.tvHomePeopleTitle);
    tvHomePeople = need(rootView, R.id.tvHomePeople);
    tvHomeBackHeadTitle = need(rootView, R.id.tvHomeBackHeadTitle);
    tvHomeBackHead = need(rootView, R.id.tvHomeBackHead);
    rvProgress = need(rootView, R.id.rvProgress);
    tvLeftData = need(rootView, R.id.tvLeftData);
    tvRightData = need(rootView, R.id.tvRightData);
    sllLookAll = need(rootView, R.id.sllLookAll);
    rvRecent = need(rootView, R.id.rvRecent);
    llEmpty = need(rootView, R.id.llEmpty);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeDataBinding bind(@NonNull View rootView) {
    return new HomeDataBinding(rootView);
  }

  /** The view with that id, or an error naming the missing id. */
  static <T extends View> T need(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
