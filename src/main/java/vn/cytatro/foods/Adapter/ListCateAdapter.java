/*
 * Supplies a grid or list view with one row per ItemCate, showing its title text and its icon. The
 * adapter keeps the caller's list by reference, so edits to that list show up after
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored as the view's tag, so each
 * inflated row is searched for its children only once.
 */
package vn.cytatro.foods.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vn.cytatro.foods.Obj.ItemCate;
import vn.cytatro.foods.R;

public class ListCateAdapter extends BaseAdapter {
    private Context context;
    /**
     * Fetched on the first inflation in getView rather than in the constructor.
     */
    private LayoutInflater layoutInflater;
    private ArrayList<ItemCate> inforlist;

    public ListCateAdapter(Context context, ArrayList<ItemCate> inforlist) {
        this.context = context;
        this.inforlist = inforlist;
    }

    @Override
    public int getCount() {
        if (inforlist.size() > 0) {
            return inforlist.size();
        } else {
            return 0;
        }
    }

    @Override
    public ItemCate getItem(int position) {
        return inforlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("position", "==== " + position);
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached as the tag; otherwise the holder saved at that earlier inflation is
        // reused.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.food_item_cate_gridview, parent, false);
            holder = new ViewHolder();
            holder.imvIcon = convertView.findViewById(R.id.imvIcon);
            holder.tvTitle = convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(inforlist.get(position).getTitle());
        // getIcon must return a drawable resource id, because setImageResource resolves it from
        // the app's resources.
        holder.imvIcon.setImageResource(inforlist.get(position).getIcon());
        return convertView;
    }

    static class ViewHolder {
        ImageView imvIcon;
        TextView tvTitle;
    }
}
