/*
 * Generic RecyclerView adapter over a list of items, in which subclasses create a holder for each
 * view type. Binding casts each holder to BaseViewHolder2 and passes it the item, its position and
 * the shared click listener. Data changes go through setDatas or addDatas, and both redraw the
 * whole list.
 */
package app.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * BaseRecyclerAdapter基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {


    public List<T> datas;
    private OnItemClickListener itemClickListener;

    private Class<T> itemClass;




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createViewHolder(parent.getContext(), parent, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {

        // onCreateViewHolder only returns what createViewHolder declares, a BaseViewHolder2, so
        // this cast holds for every subclass.
        final BaseViewHolder2 viewHolder = (BaseViewHolder2) holder;

        viewHolder.bindItem(datas.get(position), position, itemClickListener);

    }

    @Override
    public int getItemCount() {

        return datas == null ? 0 : datas.size();

    }

    @Override
    public int getItemViewType(int position) {

        T item = datas == null ? null : datas.get(position);

        // Null items fall back to RecyclerView's default view type, while non-null items use
        // getItemType, which returns 0 unless overridden.
        if (item == null) {

            return super.getItemViewType(position);

        } else {

            return getItemType(position);

        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }


    public void addDatas(List<T> datas) {

        // The first addition adopts the given list as the backing list instead of copying it, so
        // later additions change that same list.
        if (this.datas == null) {
            setDatas(datas);
        } else {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();

    }

    public List<T> getDatas() {

        return datas;

    }


    public T getItem(int position) {

        return datas == null ? null : datas.get(position);

    }

    public int getItemType(int position) {

        return 0;

    }




    public void setDatas(List<T> datas) {

        this.datas = datas;

        notifyDataSetChanged();

    }
    public abstract BaseViewHolder2 createViewHolder(Context context, ViewGroup root, int viewType);
}
