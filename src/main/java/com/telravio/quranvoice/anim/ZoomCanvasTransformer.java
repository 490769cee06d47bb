package com.telravio.quranvoice.anim;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;

/**
 * The Class ZoomCanvasTransformer.
 * 
 */
class ZoomCanvasTransformer implements CanvasTransformer {

	/**
	 * This Transformer can be applied to the "Behind" View. It will make the
	 * menu zoom in or out
	 * 
	 * @param canvas the Canvas object 
	 * @param percentOpen the percent open
	 */
	@Override 
	public void transformCanvas(Canvas canvas, float percentOpen) {
		// Maps 0..1 linearly onto 0.75..1.0. For example, 0 gives 0.75, 0.5 gives 0.875 and 1
		// gives full size.
		float scale = (float) (percentOpen * 0.25 + 0.75);
		// Scaling is about the canvas centre, so the menu shrinks evenly toward the middle.
		canvas.scale(scale, scale, canvas.getWidth() / 2,
				canvas.getHeight() / 2);
	}
}
