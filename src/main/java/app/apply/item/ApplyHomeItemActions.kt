package app.apply.item

/**
 * What the home panel's drag helper does to its adapter: move an item, remove one.
 */
interface ApplyHomeItemActions {
    fun removeItem(position: Int)
    fun moveItem(fromPosition: Int, toPosition: Int)
}
