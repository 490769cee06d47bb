// Stand-in for the SlidingMenu library, written for this project's callers (not the library's
// own source).
package com.jeremyfeinstein.slidingmenu.lib;

import android.graphics.Canvas;

/**
 * Transforms the canvas a shown menu is drawn on. SlidingMenu calls it with the canvas saved
 * and restores the canvas after the menu is drawn.
 */
public interface m {

	/**
	 * @param canvas the canvas the menu is about to be drawn on
	 * @param percentOpen how far the menu is open, from 0 to 1 (a shown menu is fully open: 1)
	 */
	void a(Canvas canvas, float percentOpen);
}
