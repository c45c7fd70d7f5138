/*
 * Feeds the drawer's ListView from the drawer_rows string array, one item_drawer view per entry.
 */
package com.cyrorio.captain.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrorio.captain.R;

/**
 * The drawer's rows under its header (list positions 1 to 8 in HomeActivity).
 */
public class DrawerTravelAdapter extends BaseAdapter {
    private final String[] rows;
    private final LayoutInflater inflater;

    public DrawerTravelAdapter(Context context) {
        // The array is read once, so the row count is fixed for this adapter's life.
        rows = context.getResources().getStringArray(R.array.drawer_rows);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout, so any recycled convertView can be reused and only its
        // title text is replaced.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_drawer, parent, false);
        ((TextView) view.findViewById(R.id.drawer_row_title)).setText(rows[position]);
        return view;
    }
}
