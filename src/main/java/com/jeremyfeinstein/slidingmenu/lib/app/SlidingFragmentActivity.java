package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Base activity that passes content, key and lifecycle calls to its helper. The helper is created
 * in onCreate, so every method here that uses it needs onCreate to have run first.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingActivityHelper helper;

	/**
	 * Instantiate a new activity object
	 */
	public SlidingFragmentActivity() {
		super();
	}

	/**
	 * Set the Behind View's content from a layout resource.
	 */
	public void setBehindContentView(int layoutResID) {
		// Inflating with a null parent drops the root tag's layout params. setBehindContentView
		// supplies MATCH_PARENT on both axes instead.
		setBehindContentView(
				getLayoutInflater().inflate(layoutResID, null));
	}

	/**
	 * Set the Behind View's content to an explicit view.
	 */
	public void setBehindContentView(View view, LayoutParams layoutParams) {
		helper.setBehindContentView(view, layoutParams);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#findViewById(int)
	 */
	@Override
	public View findViewById(int id) {
		// The activity's own views are searched first. The helper is asked only when no match is
		// found.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		return helper.findViewById(id);
	}

	/**
	 * Retrieves the application's SlidingMenu object
	 */
	public SlidingMenu getSlidingMenu() {
		return helper.getSlidingMenu();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new SlidingActivityHelper(this);
		helper.onCreate(savedInstanceState);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// When the helper reports the key as handled, the default handling is skipped.
		boolean b = helper.onKeyUp(keyCode, event);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Called after onCreate and any state restore, so the views set in onCreate already exist.
		helper.onPostCreate(savedInstanceState);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		helper.onSaveInstanceState(outState);

	}

	/**
	 * Set the Behind View's content to an explicit view.
	 */
	public void setBehindContentView(View v) {
		setBehindContentView(v, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the Above View's content from a layout resource.
	 */
	public void setContentView(int id) {
		setContentView(getLayoutInflater().inflate(id, null));
	}

	/**
	 * Set the Above View's content to an explicit view.
	 */
	public void setContentView(View v) {
		setContentView(v, new android.view.ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Set the Above View's content to an explicit view.
	 */
	public void setContentView(View v, android.view.ViewGroup.LayoutParams params) {
		// The view is given to the window first, and then the same view and params go to the
		// helper.
		super.setContentView(v, params);
		helper.registerAboveContentView(v, params);
	}

}
