/*
 * Shows a standard SeekBar standing on end. Measuring and sizing pass swapped width and height to
 * the superclass, and drawing rotates the canvas a quarter turn. Touches map the vertical finger
 * position to progress, with the top as max and the bottom as 0. The last reported sizes are
 * stored so that each setProgress can rerun onSizeChanged with the swapped sizes and keep the
 * thumb placed for the rotated layout.
 */
package com.telravio.quranvoice.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	private int width;
	private int height;
	private int oldWidth;
	private int oldHeight;

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context) {
		super(context);
	}

	// Rotate the canvas so the horizontal bar is drawn vertically
	protected void onDraw(Canvas c) {
		// After the -90 degree rotation the bar would sit above the view. Shifting it by the view
		// height brings it back inside the bounds.
		c.rotate(-90);
		c.translate(-getHeight(),0);

		super.onDraw(c);
	}

	// Measure with swapped dimensions to match the rotation
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {

		// The superclass measures as if horizontal with the specs swapped, and the result is
		// swapped back, so the long axis becomes the height.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());

	}

	@Override 
	protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		// The superclass receives height as width, matching the rotated drawing. The unswapped
		// values are kept for setProgress to replay.
		super.onSizeChanged(h, w, oldh, oldw);
		this.width = w;
		this.height = h;
		this.oldWidth = oldw;
		this.oldHeight = oldh;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		boolean result = false;
		
		// A disabled bar returns false, so the touch is not consumed.
		if (!isEnabled()) {
			return result;
		}
		
		result = true;

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			setSelected(true);
			setPressed(true);
			
			break;

		case MotionEvent.ACTION_MOVE:
			// For example, with max 100 and height 200, y 50 gives 100 minus 25, which is 75. A y
			// below the bottom goes negative and is clamped to 0 in setProgress.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			onSizeChanged(getWidth(), getHeight(), 0, 0); 
			break;
			
		case MotionEvent.ACTION_UP:			
			setSelected(false);
			setPressed(false);
			break;

		case MotionEvent.ACTION_CANCEL:
			break;

		default:
			break;
		}

		return result;
	}

	/**
	 * Before the first layout the stored sizes are all 0, and these zeros are what get replayed.
	 */
	public synchronized void setProgress(int progress) {

		if(progress >= 0) super.setProgress(progress);

		else super.setProgress(0);

		onSizeChanged(width, height, oldWidth, oldHeight); 

	}

}
