/*
 * Feeds an ItemTouchHelper. It allows drags in all four directions and passes each move's source
 * and target adapter positions to ApplyHomeItemActions.moveItem.
 */
package app.main.core.ui.apply.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.apply.item.ApplyHomeItemActions

/**
 * Drags the home panel's apps in any direction to reorder them; no swipe.
 */
class ApplyHomeItemCallback(private val actions: ApplyHomeItemActions) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Runs for each step of a drag, so a long drag calls moveItem several times with
        // neighbouring positions.
        actions.moveItem(viewHolder.adapterPosition, target.adapterPosition)
        // Returning true tells ItemTouchHelper that the move happened.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        actions.removeItem(viewHolder.adapterPosition)
    }
}
