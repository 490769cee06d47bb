package com.telravio.quranvoice.anim;

import com.telravio.quranvoice.R;

/**
 * The Class CustomZoomAnimation.
 * 
 */
public class CustomZoomAnimation extends SlidingBaseActivity {

	/**
	 * Uses the application name as title and a zoom transformer for the
	 * behind view
	 */
	public CustomZoomAnimation() {
		// The transformer is handed to the base class, which applies it to the behind view in
		// onCreate.
		super(R.string.APP_NAME, new ZoomCanvasTransformer());
	}
}
