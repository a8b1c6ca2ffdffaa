/*
 * Shows search results as a list of rows that each display only the item's name. The list passed
 * in is kept by reference, so changes made to it appear after notifyDataSetChanged. Row views are
 * reused through a holder stored in the view tag.
 */
package com.galvovo.kdhf.module.houseassess.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovo.kdhf.R;
import com.galvovo.kdhf.module.houseassess.bean.SearchItemBean;

import java.util.List;

/**
 * 该类描述：搜索结果
 */


public class SearchItemAdapter extends BaseAdapter {
    private Context context;
    private List<SearchItemBean> items;
    private LayoutInflater inflater;

    public SearchItemAdapter(Context context, List<SearchItemBean> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public SearchItemBean getSearchItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getSearchItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItemViewHolder viewHolder;
        // A new row is inflated once and its text view is looked up and cached in the tag; reused
        // rows skip both steps.
        if (convertView == null) {
            viewHolder = new SearchItemViewHolder();
            convertView = inflater.inflate(R.layout.adapter_item_searchitem, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_resultmsg);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchItemViewHolder) convertView.getTag();
        }
        // Set on every call, because a reused row still shows its previous item's name.
        viewHolder.nameText.setText(items.get(position).getName());
        return convertView;
    }

    private class SearchItemViewHolder {
        private TextView nameText;
    }
}
