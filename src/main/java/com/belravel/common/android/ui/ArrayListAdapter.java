/*
 * Backs a BaseAdapter with a replaceable ArrayList: the framework's position-based calls for item,
 * view type, enabled state and view look up the item at that position and hand it to the
 * item-based hooks a subclass implements. setItems swaps the list and notifies observers so the
 * list redraws, and the inflater and text formatter are there for subclasses building their rows.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList: subclasses build a row per item and its view type.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter
{
    protected final LayoutInflater inflate;
    protected final TextViewFormatter format = new TextViewFormatter();
    private ArrayList<T> items = new ArrayList<T>();

    public ArrayListAdapter(Context context)
    {
        inflate = LayoutInflater.from(context);
    }

    protected abstract View getView(View convertView, T item, int position);

    public abstract int getItemViewType(T item);

    public boolean isEnabled(T item)
    {
        return true;
    }

    public void setItems(ArrayList<T> items)
    {
        // The caller's list is kept, not copied; null becomes an empty list so getCount and the
        // lookups never meet a null list.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    /** The item at that index, null when out of range. */
    public T itemAtIndex(int index)
    {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return itemAtIndex(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so an id follows the position, not the item, after
        // setItems.
        return position;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Unlike itemAtIndex, get throws for an out-of-range position; these overrides rely on the
        // framework passing positions below getCount.
        return getItemViewType(items.get(position));
    }

    @Override
    public boolean isEnabled(int position)
    {
        return isEnabled(items.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return getView(convertView, items.get(position), position);
    }
}
