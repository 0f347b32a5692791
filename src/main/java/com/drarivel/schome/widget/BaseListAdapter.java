/*
 * Keeps the item list and builds each row once, either by inflating a layout id or by constructing
 * a view class through its Context constructor. getView wraps a new row in a ViewHolder, which
 * stores itself as the row's tag. On reuse it takes the holder back from that tag and passes it,
 * the item and the position to the subclass's convert. The setters replace, extend or empty the
 * list and notify the attached list view.
 */
package com.drarivel.schome.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: holds the items, makes each row from a layout (or a view class) and hands
 * it to convert() through a ViewHolder.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> dataList;
    private int layoutId;
    private Class<?> itemViewClass;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.dataList = data;
        this.layoutId = layoutId;
    }

    public BaseListAdapter(Context context, List<T> data, Class<?> itemViewClass) {
        this.context = context;
        this.dataList = data;
        this.itemViewClass = itemViewClass;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(createItemView(parent));
        } else {
            // Recycled rows were built by this adapter, so their tag is the holder set in the
            // ViewHolder constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    private View createItemView(ViewGroup parent) {
        // With the layout-id constructor itemViewClass stays null; with the class constructor
        // layoutId stays 0 and is not used.
        if (itemViewClass == null) {
            return LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        try {
            // The class needs a public constructor taking only a Context; any failure is rethrown
            // as an IllegalStateException naming the class.
            return (View) itemViewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + itemViewClass, e);
        }
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setData(List<T> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void updateItems(List<T> data) {
        setData(data);
    }

    /**
     * Appends in place, so the list given to the constructor or setData is changed and must
     * support addAll.
     */
    public void addData(List<T> data) {
        if (dataList == null) {
            dataList = new ArrayList<T>();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addItems(List<T> data) {
        addData(data);
    }

    /**
     * Empties the held list itself rather than dropping it, so a list shared with the caller is
     * emptied too.
     */
    public void clear() {
        if (dataList != null) {
            dataList.clear();
        }
        notifyDataSetChanged();
    }

    public void onEmptyPage() {
        clear();
    }
}
