// Stand-in for the SlidingMenu library, written for this project's callers (not the library's
// own source).
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds three children: the behind menu, the secondary menu and the above (content) view. No
 * dragging or animation: a menu is either fully shown or hidden.
 * <p>
 * Mode 0: only the behind menu, on the left. Mode 1: only the behind menu, on the right.
 * Mode 2: behind menu on the left, secondary menu on the right.
 * <p>
 * A shown menu is VISIBLE and is laid out (width minus behind offset) wide on its side; the other
 * menu is GONE. The content stays VISIBLE and is moved aside by translationX so that only
 * behind offset pixels of it remain on screen.
 */
public class SlidingMenu extends ViewGroup {

	/**
	 * Transforms the canvas a shown menu is drawn on. SlidingMenu calls it with the canvas saved
	 * and restores the canvas after the menu is drawn.
	 */
	public interface CanvasTransformer {

		/**
		 * @param canvas the canvas the menu is about to be drawn on
		 * @param percentOpen how far the menu is open, from 0 to 1 (a shown menu is fully open: 1)
		 */
		void transformCanvas(Canvas canvas, float percentOpen);
	}

	/** A shown menu is always fully open. */
	private static final float PERCENT_OPEN = 1f;

	private View behind;
	private View secondary;
	private View above;

	/** 0 content, 1 behind menu, 2 secondary menu. */
	private int showing;
	private int mode;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private Drawable secondaryShadow;
	private CanvasTransformer transformer;
	// Kept only: without dragging or partial opening they change nothing. The fade
	// (degree x (1 - percentOpen)) of a fully open menu is zero.
	private int touchModeAbove;
	private int touchModeBehind;
	private float fadeDegree;
	private float behindScrollScale;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Sets the above (content) view, replacing the previous one. */
	public void setContent(View view, ViewGroup.LayoutParams params) {
		above = replace(above, view, -1, params);
	}

	/** Sets the behind (left, or right in mode 1) menu view, replacing the previous one. */
	public void setMenu(View view, ViewGroup.LayoutParams params) {
		behind = replace(behind, view, 0, params);
	}

	/** Inflates the secondary (right-hand) menu, replacing the previous one. */
	public void setSecondaryMenu(int layoutRes) {
		View view = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		secondary = replace(secondary, view, behind != null ? 1 : 0, null);
	}

	/** Returns what is shown: 0 content, 1 behind menu, 2 secondary menu. */
	public int getShowing() {
		return showing;
	}

	/** Shows the behind menu. */
	public void showMenu() {
		show(1);
	}

	/** Shows the right-hand menu: the secondary one in mode 2, the behind one in mode 1. */
	public void showSecondaryMenu() {
		if (mode == 2)
			show(2);
		else if (mode == 1)
			show(1);
	}

	/** Shows the content. */
	public void showContent() {
		show(0);
	}

	/** 0 left, 1 right, 2 left and right. */
	public void setMode(int mode) {
		this.mode = mode;
		if (showing == 2 && mode != 2)
			showing = 0;
		update();
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setTouchModeBehind(int touchMode) {
		touchModeBehind = touchMode;
	}

	@SuppressWarnings("deprecation") // Resources.getDrawable(int): minSdk is 14
	public void setShadowDrawable(int drawableRes) {
		shadow = getResources().getDrawable(drawableRes);
		invalidate();
	}

	@SuppressWarnings("deprecation")
	public void setSecondaryShadowDrawable(int drawableRes) {
		secondaryShadow = getResources().getDrawable(drawableRes);
		invalidate();
	}

	public void setShadowWidthRes(int dimenRes) {
		shadowWidth = getResources().getDimensionPixelSize(dimenRes);
		invalidate();
	}

	public void setBehindOffsetRes(int dimenRes) {
		setBehindOffset(getResources().getDimensionPixelSize(dimenRes));
	}

	/** Pixels of content left on screen while a menu is shown. */
	public void setBehindOffset(int px) {
		behindOffset = px;
		update();
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setBehindScrollScale(float scale) {
		behindScrollScale = scale;
	}

	/** Applied to the shown menu's canvas each time the menu is drawn. */
	public void setBehindCanvasTransformer(CanvasTransformer transformer) {
		this.transformer = transformer;
		invalidate();
	}

	private View replace(View old, View view, int index, ViewGroup.LayoutParams params) {
		if (old == view && view != null && view.getParent() == this)
			return view;
		if (old != null)
			removeView(old);
		if (view != null) {
			if (params != null)
				addView(view, index, params);
			else
				addView(view, index);
		}
		update();
		return view;
	}

	private void show(int which) {
		showing = which;
		update();
		requestLayout();
	}

	/** True when the shown menu is on the right-hand side. */
	private boolean shownOnRight() {
		return showing == 2 || (showing == 1 && mode == 1);
	}

	private int menuWidth(int width) {
		return Math.max(0, width - behindOffset);
	}

	/** Width used before the first layout: the screen width. */
	private int width() {
		return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	private void update() {
		if (behind != null)
			behind.setVisibility(showing == 1 ? VISIBLE : GONE);
		if (secondary != null)
			secondary.setVisibility(showing == 2 ? VISIBLE : GONE);
		if (above != null) {
			above.setVisibility(VISIBLE);
			int shift = showing == 0 ? 0 : menuWidth(width());
			above.setTranslationX(shownOnRight() ? -shift : shift);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int menuSpec = MeasureSpec.makeMeasureSpec(menuWidth(width), MeasureSpec.EXACTLY);
		int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (View menu : new View[] { behind, secondary })
			if (menu != null)
				menu.measure(menuSpec, heightSpec);
		if (above != null)
			above.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l, height = b - t, menuWidth = menuWidth(width);
		if (behind != null) {
			int left = mode == 1 ? width - menuWidth : 0;
			behind.layout(left, 0, left + menuWidth, height);
		}
		if (secondary != null)
			secondary.layout(width - menuWidth, 0, width, height);
		if (above != null)
			above.layout(0, 0, width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		update();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean shownMenu = showing != 0 && (child == (showing == 1 ? behind : secondary));
		if (!shownMenu || transformer == null)
			return super.drawChild(canvas, child, drawingTime);
		int saved = canvas.save();
		transformer.transformCanvas(canvas, PERCENT_OPEN);
		boolean more = super.drawChild(canvas, child, drawingTime);
		canvas.restoreToCount(saved);
		return more;
	}

	/** Draws the shown menu's shadow, shadow width wide, on the menu side of the content's edge. */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		Drawable drawable = showing == 1 ? shadow : showing == 2 ? secondaryShadow : null;
		if (drawable == null || shadowWidth <= 0)
			return;
		int width = getWidth(), menuWidth = menuWidth(width);
		int edge = shownOnRight() ? width - menuWidth : menuWidth;
		int left = shownOnRight() ? edge : edge - shadowWidth;
		drawable.setBounds(left, 0, left + shadowWidth, getHeight());
		drawable.draw(canvas);
	}
}
