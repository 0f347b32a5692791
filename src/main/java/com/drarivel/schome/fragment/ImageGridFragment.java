/*
 * Lists the device's video files from MediaStore, newest modified first, as a grid of thumbnails.
 * A tap returns the chosen path as a RESULT_OK result and finishes the activity.
 * ImageGridLayoutListener sets the cell size through setItemSize. ImageGridScrollListener gets
 * this fragment. ThumbLoader makes each thumbnail synchronously while a cell is bound; while
 * paused it leaves cells blank, and when unpaused it redraws the grid so they fill in.
 */
package com.drarivel.schome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.drarivel.schome.R;
import com.drarivel.schome.widget.BaseListAdapter;
import com.drarivel.schome.widget.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地视频缩略图网格，点选的视频路径（"path"）作为结果返回
 */
public class ImageGridFragment extends Fragment implements AdapterView.OnItemClickListener {

	int columnWidth;
	int horizontalSpacing;
	GridAdapter gridAdapter;
	/**
	 * One loader serves every cell, so its paused flag covers the whole grid.
	 */
	final ThumbLoader imageLoader = new ThumbLoader();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		columnWidth = getResources().getDimensionPixelSize(R.dimen.home_grid_column_width);
		horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.home_grid_spacing);
		GridView gridView = (GridView) inflater.inflate(R.layout.fragment_image_grid, container, false);
		gridAdapter = new GridAdapter(getActivity(), loadVideos());
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(new ImageGridScrollListener(this));
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageGridLayoutListener(this, gridView));
		return gridView;
	}

	private List<String> loadVideos() {
		List<String> paths = new ArrayList<String>();
		Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.DATA }, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
		// A null cursor gives an empty list and an empty grid.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				paths.add(cursor.getString(0));
			}
			cursor.close();
		}
		return paths;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("path", gridAdapter.getItem(position)));
		getActivity().finish();
	}

	class GridAdapter extends BaseListAdapter<String> {
		private int itemSize;

		GridAdapter(Context context, List<String> paths) {
			super(context, paths, R.layout.item_image_grid);
		}

		/**
		 * ImageGridLayoutListener passes the column width: the side of each square cell.
		 */
		void setItemSize(int size) {
			itemSize = size;
			notifyDataSetChanged();
		}

		@Override
		public void convert(ViewHolder holder, String path, int position) {
			// itemSize stays 0 until setItemSize is called; until then cells keep the size from
			// their layout.
			if (itemSize > 0) {
				// Width and height are both itemSize, so the cells are square.
				holder.getConvertView().setLayoutParams(new GridView.LayoutParams(itemSize, itemSize));
			}
			imageLoader.load(path, (ImageView) holder.getView(R.id.grid_iv));
		}
	}

	/**
	 * 视频缩略图；滑动过快时暂停取图
	 */
	class ThumbLoader {
		private boolean paused;

		void setPauseOnScroll(boolean pause) {
			paused = pause;
			// Redraws the cells that were left blank while paused; the null check is needed
			// because the loader exists before the adapter does.
			if (!pause && gridAdapter != null) {
				gridAdapter.notifyDataSetChanged();
			}
		}

		void load(String path, ImageView view) {
			// The thumbnail is made on the calling thread, which is the UI thread when called from
			// convert. createVideoThumbnail returns null for a file it cannot read, which clears
			// the cell.
			view.setImageBitmap(paused ? null
					: ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
		}
	}
}
