package com.galnovik.kangmeistyle.view.emoji;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to respond to the {@link ViewPager} page
 * changes.
 *
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

	/**
	 * Bind the indicator to a {@link ViewPager}
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a {@link ViewPager}
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * <p>
	 * Set the current page of both the ViewPager and indicator.
	 * </p>
	 *
	 * This <strong>must</strong> be used if you need to set the page before
	 * the views are drawn on screen (e.g., default start page).
	 * 
	 * @param item The new current page
	 */
	public void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * Notify the indicator that the fragment list has changed.
	 */
	public void notifyDataSetChanged();

}
