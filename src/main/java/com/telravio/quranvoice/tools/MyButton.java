package com.telravio.quranvoice.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that draws in the bundled fonts/mFont.ttf. Every constructor applies it, so inflated
 * and coded instances match.
 */
public class MyButton extends Button {

	public MyButton(Context context) {
		super(context);
		initTypeface(context);		
	}

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTypeface(context);
	}

	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTypeface(context);
	}
	
	private void initTypeface(Context context) {
		// Skipped in layout editor previews so they still render.
		if (!isInEditMode()){
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/mFont.ttf");
		setTypeface(tf);
		}
	}
}
