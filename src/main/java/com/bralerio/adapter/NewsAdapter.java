/*
 * Binds a list of headline items to list rows, each showing a title, a description and an optional
 * first picture. Rows are recycled through the ViewHolder kept in each view's tag. Pictures load
 * through the shared ImageLoader with the list display options. The constructor keeps the caller's
 * list reference, so later changes to that list show after notifyDataSetChanged.
 */
package com.bralerio.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralerio.Model.HeadlineRepsone.HeadlineItemRepsone;
import com.bralerio.R;
import com.bralerio.tool.BaseTools;
import com.bralerio.tool.Options;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Activity activity;
    private List<HeadlineItemRepsone> newsList;

    public NewsAdapter(Activity activity, List<HeadlineItemRepsone> newsList) {
        this.activity = activity;
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public HeadlineItemRepsone getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder caches the child
        // lookups so rebinding skips findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.list_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_title);
            holder.description = (TextView) convertView.findViewById(R.id.item_abstract);
            holder.image = (ImageView) convertView.findViewById(R.id.item_image_0);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HeadlineItemRepsone item = getItem(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDescription());
        List<String> pics = item.getPicUrlArray();
        // 无图模式或没有图片时不显示图片
        if (BaseTools.isImageShow(activity) && pics != null && pics.size() > 0 && pics.get(0).length() > 0) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(pics.get(0), holder.image, Options.getListOptions());
        } else {
            holder.image.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
    }
}
