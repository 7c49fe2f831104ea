/*
 * Callback for a row click, given the item, its layout id and its position.
 */
package app.base.recycler;

public interface OnItemClickListener<T> {

    void onItemClick(T item, int layoutId, int position);
}
