/*
 * Backs a photo picker grid. images holds one CustomGallery per cell and selectedItems holds the
 * picked ones. Each cell gets a GalleryClickListener that flips the item's isSeleted flag, keeps
 * selectedItems in step, and refreshes the confirm button and count text handed in by the screen.
 * maxCount caps the selection, and -1 means no cap. A cell whose path is "camera" is drawn as a
 * camera tile with no marks and no listener. Cells are kept in a position-keyed cache instead of
 * the recycled convertView, and setPhotos empties that cache.
 */
package com.telvara.intrasame.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvara.intrasame.R;
import com.telvara.intrasame.model.CustomGallery;
import com.telvara.tatalib.PhotoResourceIds;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
	Context context;
	ArrayList<CustomGallery> images = new ArrayList<CustomGallery>();
	/**
	 * Holds the same objects as images, so the listener can remove a deselected entry by
	 * reference.
	 */
	ArrayList<CustomGallery> selectedItems = new ArrayList<CustomGallery>();
	private LayoutInflater inflater;
	
	ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Button confirmButton;
	TextView selectedCountView;
	int maxCount;
	/**
	 * True only when maxCount is -1; any other value is a hard limit, and 0 lets nothing be
	 * selected.
	 */
	boolean unlimited = true;
	
	/**
	 * Parallel lists: cachedViews at index i is the cell built for cachedPositions at index i, so
	 * both must always be added to and removed from together.
	 */
	List<Integer> cachedPositions = new ArrayList<Integer>();
	List<View> cachedViews = new ArrayList<View>();

	public GalleryAdapter(Context context, ImageLoader imageLoader, Button button, TextView selectedCountView, int maxCount) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.imageLoader = imageLoader;
		// Thumbnails are cached in memory and on disk, rotated by EXIF data and decoded as RGB_565
		// (two bytes per pixel instead of four); the same placeholder shows while loading and on
		// failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.showImageOnLoading(PhotoResourceIds.middlePhotoResId).showImageOnFail(PhotoResourceIds.middlePhotoResId)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		this.confirmButton = button;
		this.selectedCountView = selectedCountView;
		this.maxCount = maxCount;
		if (maxCount != -1)
			unlimited = false;
	}

	public CustomGallery getImage(int position) {
		return images.get(position);
	}
	
	public ArrayList<CustomGallery> getSelectedItems() {
		return selectedItems;
	}

	public void toggleItem(View v, int position) {
		// The cell's own click listener flips the flag, keeps selectedItems, the marks and the
		// count in step and keeps to maxCount, as a tap on the cell does.
		v.performClick();
	}

	public void setPhotos(ArrayList<CustomGallery> list) {
		try {
			images.clear();
			images.addAll(list);
			// Cached cells belong to the old list, so they are dropped with it.
			cachedPositions.clear();
			cachedViews.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View v;
		// The recycled view argument is ignored. Each position gets its own cell, which keeps that
		// cell's listener and marks bound to that position.
		if (!cachedPositions.contains(position)) {
			// At most 76 cells are kept: at 76 the oldest inserted entry is evicted before adding,
			// so a cell scrolled back to is rebuilt from its model's flag.
			if (cachedPositions.size() > 75) {
				cachedPositions.remove(0);
				cachedViews.remove(0);
			}
			v = inflater.inflate(R.layout.gallery_item, null);
			final ImageView thumbnail = (ImageView) v
					.findViewById(R.id.imgQueue);
			final ImageView multiSelected = (ImageView) v
					.findViewById(R.id.imgQueueMultiSelected);
			final View maskView = v.findViewById(R.id.image_click_mask);
			
			// Only the literal path "camera" gets the camera tile; every other path is loaded as a
			// local file URI.
			if (!images.get(position).sdcardPath.equals("camera")) {
				imageLoader.displayImage(
						"file://"+images.get(position).sdcardPath, thumbnail,
						displayOptions);
				// Marks are restored from the model, so a rebuilt cell shows the state chosen
				// before eviction or reload.
				multiSelected.setSelected(images.get(position).isSeleted);
				maskView.setSelected(images.get(position).isSeleted);
				
				multiSelected.setVisibility(View.VISIBLE);
				maskView.setVisibility(View.VISIBLE);
				
				v.setOnClickListener(new GalleryClickListener(this, position, multiSelected, maskView));
			} else {
				multiSelected.setVisibility(View.GONE);
				maskView.setVisibility(View.GONE);
				
				thumbnail.setImageResource(R.drawable.camera);
				thumbnail.setBackgroundResource(R.drawable.grey_selector);
			}
			cachedPositions.add(position);
			cachedViews.add(v);
		} else {
			v = cachedViews.get(cachedPositions.indexOf(position));
		}
		return v;
	}
}
