/*
 * Chains RGB filters so each pixel passes through every added filter in insertion order, each one
 * receiving the previous filter's output.
 */
package com.zaldetix.image;

import java.util.ArrayList;

public class MultiFilter extends RGBImageFilter {

	private ArrayList<RGBImageFilter> filters = new ArrayList<RGBImageFilter>();

	public void addFilter(RGBImageFilter imageFilter) {
		// Null filters are dropped here, so the loop never calls one.
		if (imageFilter == null) {
			return;
		}
		filters.add(imageFilter);
	}

	public void removeFilter(RGBImageFilter imageFilter) {
		filters.remove(imageFilter);
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		for (RGBImageFilter filter : filters) {
			rgb = filter.filterRGB(x, y, rgb);
		}
		return rgb;
	}
}
