/*
 * Supplies a list view with one row per ItemFood, showing the food name and an image that Picasso
 * fetches from the network. Rows are recycled through a ViewHolder stored as the view's tag. Each
 * bind starts a new image request for the row's ImageView, and Picasso drops any earlier request
 * still pending for that view.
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

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import vn.cytatro.foods.Config.Constants;
import vn.cytatro.foods.Obj.ItemFood;
import vn.cytatro.foods.R;

public class ListFoodAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<ItemFood> inforlist;

    public ListFoodAdapter(Context context, ArrayList<ItemFood> inforlist) {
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
    public ItemFood getItem(int position) {
        return inforlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.d("position", "==== " + position);
        ViewHolder holder = null;
        // Inflates only when no recycled row is passed in; a recycled row brings its holder back
        // through the tag.
        if (convertView == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.food_item_food_listview, parent, false);
            holder = new ViewHolder();
            holder.imvFoodIcon = convertView.findViewById(R.id.imvFoodIcon);
            holder.tvFoodName = convertView.findViewById(R.id.tvFoodName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvFoodName.setText(inforlist.get(position).getName());
        try {
            // The URL is Constants.URL_DOMAIN followed directly by the item's image path, with no
            // separator added, so a path "img/a.jpg" yields the domain string plus "img/a.jpg".
            // Any exception or OutOfMemoryError from starting the load is swallowed, so the row
            // still shows its name.
            Picasso.get().load(Constants.URL_DOMAIN + inforlist.get(position).getImage()).into(holder.imvFoodIcon);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imvFoodIcon;
        TextView tvFoodName;
    }
}
