// Stand-in for the SlidingMenu library, written for this project's callers (not the library's
// own source).
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Helper behind the activity base class c: owns the SlidingMenu and, in onPostCreate, puts it into
 * the window in place of the content view.
 */
public class a {

	private static final String KEY_SHOWING = "slidingmenu_showing";

	private final Activity activity;
	private final SlidingMenu menu;
	private View above;
	private LayoutParams aboveParams;
	/** Set once b(Bundle) has put the menu into the window. */
	private boolean placed;
	/** Showing state read in a(Bundle), applied in b(Bundle) once the mode is set. */
	private int restored;

	public a(Activity activity) {
		this.activity = activity;
		this.menu = new SlidingMenu(activity);
	}

	/** onCreate: reads the saved showing state, if any. */
	public void a(Bundle savedInstanceState) {
		if (savedInstanceState != null)
			restored = savedInstanceState.getInt(KEY_SHOWING, 0);
	}

	/** onPostCreate: moves the content view into the menu and the menu into the window. */
	public void b(Bundle savedInstanceState) {
		placed = true;
		place();
		if (restored == 1)
			menu.a();
		else if (restored == 2)
			menu.b();
		restored = 0;
	}

	/** onSaveInstanceState: saves which view is showing. */
	public void c(Bundle outState) {
		outState.putInt(KEY_SHOWING, menu.getShowing());
	}

	/** Sets the above (content) view; the latest call wins. */
	public void a(View view, LayoutParams params) {
		above = view;
		aboveParams = params;
		if (placed)
			place();
	}

	/** Sets the behind (left) menu view. */
	public void b(View view, LayoutParams params) {
		menu.setMenu(view, params);
	}

	/** Finds a view in the menus or the content held here. */
	public View a(int id) {
		View v = menu.findViewById(id);
		if (v == null && above != null)
			v = above.findViewById(id);
		return v;
	}

	public SlidingMenu a() {
		return menu;
	}

	/** Back while a menu is shown shows the content and consumes the key. */
	public boolean a(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && menu.getShowing() != 0) {
			menu.c();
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
