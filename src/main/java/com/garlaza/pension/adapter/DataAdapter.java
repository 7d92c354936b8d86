/*
 * Base list adapter over a List<T>: it supplies count, item and id, and sends row building to
 * subclasses' makeView, giving them the context, the list and an inflater.
 */
package com.garlaza.pension.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器基类
 */
public abstract class DataAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    /**
     * Created once in the constructor from the given context for subclasses to inflate rows.
     */
    protected LayoutInflater mInflater;

    public DataAdapter(Context mContext, List<T> mList) {
        this.mContext = mContext;
        this.mList = mList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return makeView(position, convertView, parent);
    }

    protected abstract View makeView(int position, View convertView, ViewGroup parent);

    /**
     * The view typed as the caller assigns it.
     */
    protected <V extends View> V getViewById(View view, int id) {
        // Unchecked cast: a mismatch between the view's real class and the variable type only
        // fails with ClassCastException at the caller's assignment.
        return (V) view.findViewById(id);
    }
}
