/*
 * Holds one list row and caches its child views by id, so a child that is found is looked up with
 * findViewById only once per row. The constructor stores the holder as the row's tag, and that is
 * how BaseListAdapter finds it again for a recycled row. The setters fetch a child by id and set
 * its text, image, visibility, checked or enabled state.
 */
package com.drarivel.schome.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row view of a BaseListAdapter with its child views looked up once.
 */
public class ViewHolder {

    /**
     * Keyed by view id; a null result is stored too, but reads back as missing and is looked up
     * again.
     */
    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public View findViewById(int id) {
        return getView(id);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView() {
        return convertView;
    }

    public void setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
    }

    /**
     * Loads through the shared Universal Image Loader instance into the found ImageView.
     */
    public void setImageUrl(int id, String url) {
        ImageView view = getView(id);
        ImageLoader.getInstance().displayImage(url, view);
    }

    public void loadImage(int id, String url) {
        setImageUrl(id, url);
    }

    public void setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
    }

    public void setVisible(int id, boolean visible) {
        // Hidden means GONE, so the view also gives up its space in the layout.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int id, boolean visible) {
        setVisible(id, visible);
    }

    public void setChecked(int id, boolean checked, int position) {
        ((Checkable) getView(id)).setChecked(checked);
    }

    public void setEnabled(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
    }
}
