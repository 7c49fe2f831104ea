/*
 * Base ListView adapter over a list of items of any type, with row views supplied by subclasses.
 * Callers replace, append, prepend or remove items, and each change calls notifyDataSetChanged so
 * the list redraws.
 */
package app.base.recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

    public List<T> mDatas;
    public Context mContext;

    public BaseListAdapter(Context context) {

        this.mContext = context;
    }

    public BaseListAdapter() {

    }

    @Override
    public int getCount() {

        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mDatas == null ? 0 : mDatas.size();

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Hands back the recycled view as it is, which is null the first time a row is drawn, so
        // row content has to come from an override.
        return convertView;

    }

    @Override
    public long getItemId(int position) {

        return position;

    }

    @Override
    public T getItem(int position) {

        return mDatas == null ? null : mDatas.get(position);

    }


    public void addAll(List<T> list) {

        // With no list yet, the passed list itself becomes the backing list, so later additions
        // modify the caller's list object.
        if (mDatas == null) {
            setDatas(list);
        } else {
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }


    public void addAllFirst(List<T> list) {

        if (mDatas == null) {
            setDatas(list);
        } else {
            mDatas.addAll(0, list);
        }
        notifyDataSetChanged();
    }

    public List<T> getDatas() {

        return mDatas;

    }


    public void removeItem(T item) {

        if (mDatas != null) {

            mDatas.remove(item);
            notifyDataSetChanged();

        }

    }

    public void setDatas(List<T> datas) {


        mDatas = datas;

        notifyDataSetChanged();

    }
}
