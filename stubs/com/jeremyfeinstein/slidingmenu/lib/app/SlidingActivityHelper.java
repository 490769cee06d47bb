// Stand-in for the SlidingMenu library, written for this project's callers (not the library's
// own source).
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Helper behind SlidingFragmentActivity: owns the SlidingMenu and, in onPostCreate, puts it into
 * the window in place of the content view.
 */
public class SlidingActivityHelper {

	private static final String KEY_SHOWING = "slidingmenu_showing";

	private final Activity activity;
	private final SlidingMenu menu;
	private View above;
	private LayoutParams aboveParams;
	/** Set once onPostCreate has put the menu into the window. */
	private boolean placed;
	/** Showing state read in onCreate, applied in onPostCreate once the mode is set. */
	private int restored;

	public SlidingActivityHelper(Activity activity) {
		this.activity = activity;
		this.menu = new SlidingMenu(activity);
	}

	/** Reads the saved showing state, if any. */
	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			restored = savedInstanceState.getInt(KEY_SHOWING, 0);
	}

	/** Moves the content view into the menu and the menu into the window. */
	public void onPostCreate(Bundle savedInstanceState) {
		placed = true;
		place();
		if (restored == 1)
			menu.showMenu();
		else if (restored == 2)
			menu.showSecondaryMenu();
		restored = 0;
	}

	/** Saves which view is showing. */
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(KEY_SHOWING, menu.getShowing());
	}

	/** Sets the above (content) view; the latest call wins. */
	public void registerAboveContentView(View view, LayoutParams params) {
		above = view;
		aboveParams = params;
		if (placed)
			place();
	}

	/** Sets the behind (left) menu view. */
	public void setBehindContentView(View view, LayoutParams params) {
		menu.setMenu(view, params);
	}

	/** Finds a view in the menus or the content held here. */
	public View findViewById(int id) {
		View v = menu.findViewById(id);
		if (v == null && above != null)
			v = above.findViewById(id);
		return v;
	}

	public SlidingMenu getSlidingMenu() {
		return menu;
	}

	/** Back while a menu is shown shows the content and consumes the key. */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.getShowing() != 0) {
			menu.showContent();
			return true;
		}
		return false;
	}

	private void place() {
		ViewGroup parent = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
		if (above != null) {
			if (above.getParent() instanceof ViewGroup && above.getParent() != menu) {
				parent = (ViewGroup) above.getParent();
				parent.removeView(above);
			}
			menu.setContent(above, aboveParams);
		}
		if (menu.getParent() != parent) {
			if (menu.getParent() != null)
				((ViewGroup) menu.getParent()).removeView(menu);
			parent.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}
}
