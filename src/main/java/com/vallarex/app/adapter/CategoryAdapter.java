/*
 * Binds a list of Category objects to a grid, showing one colored tile with the category name per
 * cell, and sends clicks on a tile to HomeCategoryClickListener with this adapter and its
 * position. A missing list shows as an empty grid, and errors while binding a cell are logged
 * rather than thrown.
 */
package com.vallarex.app.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallarex.app.activity.NewMainActivity;
import com.vallarex.app.framework.util.ScreenUtils;
import com.vallarex.general.R;
import com.vallarex.service.store.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter{
	List<Category> categories ;
	Context context ;
	NewMainActivity activity ;
	private final int[] categoryColors ;
	
	public CategoryAdapter(Context context ,List<Category> categories){
		this.context = context ;
		this.categories = categories ;
		// Six colors are resolved once here, but getView picks among the first four only.
		categoryColors = new int[] {context.getResources().getColor(R.color.home_categroy_1), context.getResources().getColor(R.color.home_categroy_2),
				  context.getResources().getColor(R.color.home_categroy_3), context.getResources().getColor(R.color.home_categroy_4),
				  context.getResources().getColor(R.color.home_categroy_5), context.getResources().getColor(R.color.home_categroy_6) } ;		
	}
	public CategoryAdapter(Context context ,List<Category> categories , FragmentActivity activity){
		this.context = context ;
		this.categories = categories ;		
		// The cast requires the given activity to be a NewMainActivity.
		this.activity = (NewMainActivity)activity ;
		categoryColors = new int[] {context.getResources().getColor(R.color.home_categroy_1), context.getResources().getColor(R.color.home_categroy_2),
				  context.getResources().getColor(R.color.home_categroy_3), context.getResources().getColor(R.color.home_categroy_4),
				  context.getResources().getColor(R.color.home_categroy_5), context.getResources().getColor(R.color.home_categroy_6) } ;		
	}
	@Override
	public int getCount() {
		// A null list counts as empty; getItem has no such guard.
		return categories == null ? 0 :  categories.size();
	}

	@Override
	public Object getItem(int arg0) {
		return categories.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView ;

		try{
			// A view is inflated only when none is being recycled; either way it is bound to this
			// position.
			if (categories != null && categories.size() > position) {
				if (view == null) {
					view = LayoutInflater.from(context).inflate(R.layout.home_category_gridview_adapter, null);
				}
				TextView categoryName = (TextView)view.findViewById(R.id.home_categroy_name);
				categoryName.setText(categories.get(position).getCategoryName());
				// Colors cycle every four positions, so position 5 uses entry 1 and position 7
				// uses entry 3.
				categoryName.setBackgroundColor(categoryColors[position % 4]);
				// Each tile takes a quarter of the screen width less 16 pixels in total, e.g.
				// (1080 - 16) / 4 = 266.
				categoryName.setWidth((ScreenUtils.getScreenWidth(context) - 16) / 4);
				
				view.setTag(categoryName);
				categoryName.setOnClickListener(new HomeCategoryClickListener(this, position));
			}
		} catch (Exception exception) {
			Log.e("getView", exception.getLocalizedMessage());
		}
		// With no recycled view and a position past the list, nothing is inflated and null is
		// returned.
		return view;
	}
}
