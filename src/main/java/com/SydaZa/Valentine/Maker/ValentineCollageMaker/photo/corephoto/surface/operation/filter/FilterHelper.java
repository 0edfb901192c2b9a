/*
 * Builds the filter list from a string-array resource. A ReturnFilter always comes first, followed
 * by one Filter per entry.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.surface.operation.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterHelper {
	
	private Context context;

	public FilterHelper(Context context){
		this.context = context;
	}
	
	public List getFilters(int resId){
		List filters = new ArrayList();
		String[] filtersStr = context.getResources().getStringArray(resId);
		filters.add(new ReturnFilter());
		for (String entry : filtersStr) {
			// Each entry needs at least nine comma-separated fields. The first seven are trimmed
			// and parsed as floats; the thumb path and name are used untrimmed. Fewer fields or a
			// non-number throws.
			String[] values=entry.split(",");
			IFilter filter = new Filter(Float.parseFloat(values[0].trim()), Float.parseFloat(values[1].trim()), Float.parseFloat(values[2].trim()), Float.parseFloat(values[3].trim()), Float.parseFloat(values[4].trim()), Float.parseFloat(values[5].trim()), Float.parseFloat(values[6].trim()), values[7],values[8]);
			filters.add(filter);
		}
		return filters;
	}
}
