/*
 * RecyclerView holder base that can inflate its own row layout and lets subclasses fill the row in
 * onBindItem. It then sets a row click that reports the item, the layout id and the position to
 * the listener.
 */
package app.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder基类
 *
 */
public abstract class BaseViewHolder2<T> extends RecyclerView.ViewHolder {


    private int layoutId;

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    public BaseViewHolder2(Context ctx, ViewGroup rootView, int resId) {

        super(LayoutInflater.from(ctx).inflate(resId, rootView, false));
        // Kept for click reports; holders built from an existing view leave it at 0.
        layoutId = resId;
    }

    public Context getContext() {

        return itemView.getContext();

    }

    public abstract void onBindItem(T item, int position, OnItemClickListener itemClickListener);

    public void bindItem(T item, int position, final OnItemClickListener itemClickListener) {

        onBindItem(item, position, itemClickListener);
        // Set again on every bind, so a click reports the item and position from the latest bind
        // of this recycled row.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, layoutId, position);
                }
            }
        });

    }
}
