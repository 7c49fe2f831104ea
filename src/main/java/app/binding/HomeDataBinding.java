/*
 * Gives typed access to the views of the home_data block. Because it offers only bind, it is built
 * over a tree inflated elsewhere, typically the included block's root. bind searches that root for
 * 21 ids in a fixed order, each cast to the type its field declares. It constructs the binding
 * only when all are found; otherwise it throws, naming the first missing id. No state is kept
 * beyond the final view references, so one binding serves for the life of its view tree.
 */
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
  /**
   * Exposed only through getRoot, and typed LinearLayout as the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHomeToday;

  @NonNull
  public final TextView tvHomeYesToday;

  @NonNull
  public final TextView tvHomeWeek;

  @NonNull
  public final TextView tvHomeCollectionAmount;

  @NonNull
  public final TextView tvHomeCollectionDiffAmount;

  @NonNull
  public final TextView tvHomeBackAmount;

  @NonNull
  public final ImageView ivArrowStatus;

  /**
   * Each figure's title and value are separate fields, as with sale, people and back-head below,
   * so either text can be set on its own.
   */
  @NonNull
  public final TextView tvHomeConsumeTitle;

  @NonNull
  public final TextView tvHomeConsume;

  @NonNull
  public final TextView tvHomeSaleTitle;

  @NonNull
  public final TextView tvHomeSale;

  @NonNull
  public final TextView tvHomePeopleTitle;

  @NonNull
  public final TextView tvHomePeople;

  @NonNull
  public final TextView tvHomeBackHeadTitle;

  @NonNull
  public final TextView tvHomeBackHead;

  @NonNull
  public final RecyclerView rvProgress;

  @NonNull
  public final TextView tvLeftData;

  @NonNull
  public final TextView tvRightData;

  @NonNull
  public final ShapeLinearLayout sllLookAll;

  @NonNull
  public final RecyclerView rvRecent;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Only bind calls this, after every lookup came back non-null, so each public field is non-null
   * and fixed for the binding's life.
   */
  private HomeDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHomeToday, @NonNull TextView tvHomeYesToday, @NonNull TextView tvHomeWeek, @NonNull TextView tvHomeCollectionAmount, @NonNull TextView tvHomeCollectionDiffAmount, @NonNull TextView tvHomeBackAmount, @NonNull ImageView ivArrowStatus, @NonNull TextView tvHomeConsumeTitle, @NonNull TextView tvHomeConsume, @NonNull TextView tvHomeSaleTitle, @NonNull TextView tvHomeSale, @NonNull TextView tvHomePeopleTitle, @NonNull TextView tvHomePeople, @NonNull TextView tvHomeBackHeadTitle, @NonNull TextView tvHomeBackHead, @NonNull RecyclerView rvProgress, @NonNull TextView tvLeftData, @NonNull TextView tvRightData, @NonNull ShapeLinearLayout sllLookAll, @NonNull RecyclerView rvRecent, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.tvHomeToday = tvHomeToday;
    this.tvHomeYesToday = tvHomeYesToday;
    this.tvHomeWeek = tvHomeWeek;
    this.tvHomeCollectionAmount = tvHomeCollectionAmount;
    this.tvHomeCollectionDiffAmount = tvHomeCollectionDiffAmount;
    this.tvHomeBackAmount = tvHomeBackAmount;
    this.ivArrowStatus = ivArrowStatus;
    this.tvHomeConsumeTitle = tvHomeConsumeTitle;
    this.tvHomeConsume = tvHomeConsume;
    this.tvHomeSaleTitle = tvHomeSaleTitle;
    this.tvHomeSale = tvHomeSale;
    this.tvHomePeopleTitle = tvHomePeopleTitle;
    this.tvHomePeople = tvHomePeople;
    this.tvHomeBackHeadTitle = tvHomeBackHeadTitle;
    this.tvHomeBackHead = tvHomeBackHead;
    this.rvProgress = rvProgress;
    this.tvLeftData = tvLeftData;
    this.tvRightData = tvRightData;
    this.sllLookAll = sllLookAll;
    this.rvRecent = rvRecent;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view passed must be the home_data root itself. It is cast to LinearLayout, and
   * findViewById searches only it and its descendants, so passing the outer fragment root would
   * mismatch the cast.
   */
  @NonNull
  public static HomeDataBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the error can name a missing view.
    int id;
    // The first null breaks out of this block, skipping the return and reaching the throw, so
    // later ids are never searched. For example, if tvHomeSale is missing, the ten lookups before
    // it succeed, id holds R.id.tvHomeSale, and the message ends in id/tvHomeSale.
    missingId: {
      id = R.id.tvHomeToday;
      // The generic findViewById result is cast at this assignment. A view with this id but of
      // another type fails with ClassCastException rather than the missing-view error.
      TextView tvHomeToday = rootView.findViewById(id);
      if (tvHomeToday == null) {
        break missingId;
      }

      id = R.id.tvHomeYesToday;
      TextView tvHomeYesToday = rootView.findViewById(id);
      if (tvHomeYesToday == null) {
        break missingId;
      }

      id = R.id.tvHomeWeek;
      TextView tvHomeWeek = rootView.findViewById(id);
      if (tvHomeWeek == null) {
        break missingId;
      }

      id = R.id.tvHomeCollectionAmount;
      TextView tvHomeCollectionAmount = rootView.findViewById(id);
      if (tvHomeCollectionAmount == null) {
        break missingId;
      }

      id = R.id.tvHomeCollectionDiffAmount;
      TextView tvHomeCollectionDiffAmount = rootView.findViewById(id);
      if (tvHomeCollectionDiffAmount == null) {
        break missingId;
      }

      id = R.id.tvHomeBackAmount;
      TextView tvHomeBackAmount = rootView.findViewById(id);
      if (tvHomeBackAmount == null) {
        break missingId;
      }

      id = R.id.ivArrowStatus;
      ImageView ivArrowStatus = rootView.findViewById(id);
      if (ivArrowStatus == null) {
        break missingId;
      }

      id = R.id.tvHomeConsumeTitle;
      TextView tvHomeConsumeTitle = rootView.findViewById(id);
      if (tvHomeConsumeTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeConsume;
      TextView tvHomeConsume = rootView.findViewById(id);
      if (tvHomeConsume == null) {
        break missingId;
      }

      id = R.id.tvHomeSaleTitle;
      TextView tvHomeSaleTitle = rootView.findViewById(id);
      if (tvHomeSaleTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeSale;
      TextView tvHomeSale = rootView.findViewById(id);
      if (tvHomeSale == null) {
        break missingId;
      }

      id = R.id.tvHomePeopleTitle;
      TextView tvHomePeopleTitle = rootView.findViewById(id);
      if (tvHomePeopleTitle == null) {
        break missingId;
      }

      id = R.id.tvHomePeople;
      TextView tvHomePeople = rootView.findViewById(id);
      if (tvHomePeople == null) {
        break missingId;
      }

      id = R.id.tvHomeBackHeadTitle;
      TextView tvHomeBackHeadTitle = rootView.findViewById(id);
      if (tvHomeBackHeadTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeBackHead;
      TextView tvHomeBackHead = rootView.findViewById(id);
      if (tvHomeBackHead == null) {
        break missingId;
      }

      // Handed over bare; like rvRecent, it shows no rows until the caller gives it a layout
      // manager and an adapter.
      id = R.id.rvProgress;
      RecyclerView rvProgress = rootView.findViewById(id);
      if (rvProgress == null) {
        break missingId;
      }

      id = R.id.tvLeftData;
      TextView tvLeftData = rootView.findViewById(id);
      if (tvLeftData == null) {
        break missingId;
      }

      id = R.id.tvRightData;
      TextView tvRightData = rootView.findViewById(id);
      if (tvRightData == null) {
        break missingId;
      }

      id = R.id.sllLookAll;
      ShapeLinearLayout sllLookAll = rootView.findViewById(id);
      if (sllLookAll == null) {
        break missingId;
      }

      id = R.id.rvRecent;
      RecyclerView rvRecent = rootView.findViewById(id);
      if (rvRecent == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Since most share the type
      // TextView, a swapped pair would still compile but bind the wrong views.
      return new HomeDataBinding((LinearLayout) rootView, tvHomeToday, tvHomeYesToday, tvHomeWeek, tvHomeCollectionAmount, tvHomeCollectionDiffAmount, tvHomeBackAmount, ivArrowStatus, tvHomeConsumeTitle, tvHomeConsume, tvHomeSaleTitle, tvHomeSale, tvHomePeopleTitle, tvHomePeople, tvHomeBackHeadTitle, tvHomeBackHead, rvProgress, tvLeftData, tvRightData, sllLookAll, rvRecent, llEmpty);
    }
    // Reached only through a break, when id holds the first absent view's id; getResourceName
    // turns it into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
