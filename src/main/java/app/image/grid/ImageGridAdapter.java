/*
 * Grid adapter that shows picked images from a list of file paths, each with a delete button,
 * followed by an add tile while room remains. getCount adds one cell for that tile and drops it
 * once the count reaches maxCount. getView chooses an image, the add tile or a blank cell by
 * position. Deleting removes the file from disk and the matching entries from both the path list
 * and the name list, which are kept in step by index.
 */
package app.image.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.sytalix.axd.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.util.List;

/**
 * 九宫格图片显示
 *
 */
public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<String> mPaths;
    private List<String> mNames;//名称
    private Context mContext;
    /**
     * Cell limit that includes the add tile; getCount hides the tile once the number of paths plus
     * one reaches this limit.
     */
    private int maxCount = 7;//九宫格最大个数

    public ImageGridAdapter(List<String> mPaths,
                            List<String> mNames, Context mContext) {
        super();
        this.mPaths = mPaths;
        this.mNames = mNames;
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setData(List<String> mPaths, List<String> name) {
        this.mPaths = mPaths;
        this.mNames = name;
        notifyDataSetChanged();
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    @Override
    public int getCount() {
        // Example with maxCount 7: 3 paths give 4 cells (3 images plus the add tile), while 6
        // paths give 7, which is at least 7, so only the 6 images show.
        int count = mPaths == null ? 1 : mPaths.size() + 1;
        if (count >= maxCount) {
            return mPaths.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_published_grida, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mPaths != null && position < mPaths.size()) {
            File file = new File(mPaths.get(position));
            Glide.with(mContext).load(mPaths.get(position)).priority(Priority.HIGH).into(holder.imageView);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // The click uses the position captured when this cell was drawn; notifyDataSetChanged
            // after a deletion redraws every cell with its new position.
            holder.deleteButton.setOnClickListener(v -> {
                deleteItem(file, position, v);
            });
        } else if (position == 6) {
            holder.imageView.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.image_add)
                    .priority(Priority.HIGH)
                    .centerCrop()
                    .into(holder.imageView);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.deleteButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    private void deleteItem(File file, int position, View view) {
        // The file is deleted only if it exists, but the list entries are removed either way, at
        // the same index in paths and names.
        if (file.exists()) {
            file.delete();
        }
        mPaths.remove(position);
        mNames.remove(position);
        notifyDataSetChanged();
    }

    public class ViewHolder {
        public final ImageView imageView;
        public final Button deleteButton;
        public final View rootView;

        public ViewHolder(View rootView) {
            this.imageView = rootView.findViewById(R.id.iv_image);
            this.deleteButton = rootView.findViewById(R.id.bt_del);
            this.rootView = rootView;
        }

    }

}
