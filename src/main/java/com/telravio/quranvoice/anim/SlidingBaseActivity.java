package com.telravio.quranvoice.anim;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.CanvasTransformer;
import com.telravio.quranvoice.MenuActivity;
import com.telravio.quranvoice.R;
import com.telravio.quranvoice.data.PlayerState;
import com.telravio.quranvoice.ui.LibraryFragment;
import com.telravio.quranvoice.ui.PlayerFragment;

/**
 * The Class SlidingBaseActivity.
 * 
 */
public abstract class SlidingBaseActivity extends MenuActivity {

	/** The content fragment. */
	private Fragment contentFragment;

	/** The transformer. */
	private CanvasTransformer transformer;

	/** The context of the activity */
	Context context;

	/** The player state. */
	PlayerState playerState = new PlayerState();


	/**
	 * Instantiates a new sliding base activity.
	 * 
	 * @param titleRes the title res
	 * @param transformer the transformer
	 */
	public SlidingBaseActivity(int titleRes, CanvasTransformer transformer) {
		super(titleRes);
		this.transformer = transformer;
	}
	
	/**
	 * Handle menu option.
	 * 
	 * @param itemId the item id
	 */
	public void handleMenuOption(int itemId){
		// Item ids other than 0, 1 and 2 are ignored.
		switch (itemId) {
		case 0:
			getSlidingMenu().showMenu();
			break;
		case 1:
			getSlidingMenu().showContent();
			break;
		case 2:
			getSlidingMenu().showSecondaryMenu();
			break;
		}
	}
	
	/**
	 * Finishes the activity when the content fragment reports 2 from its
	 * back press handling
	 */
	public void finishIfContentDone() {
		int contentFinished;
		PlayerFragment player = (PlayerFragment) getSupportFragmentManager().findFragmentById(
				R.id.content_frame); 

		contentFinished = player.handleBackPress();
		// Only a result of exactly 2 finishes the activity. Any other value keeps it open.
		if (contentFinished == 2) {
			this.finish();
		} 
	}
	
	/**
	 * Override default back button functionality. If the fragment back stack
	 * has entries, the default handling is used. Otherwise, the content
	 * fragment decides whether the activity finishes
	 */
	@Override
	public void onBackPressed() {
		int stackHeight = getSupportFragmentManager().getBackStackEntryCount();
		// With a count of one or more the default back handling runs. Only at zero does the
		// content fragment decide.
		if (stackHeight >= 1) {
			super.onBackPressed();

		} else {
			finishIfContentDone();
		}
	}

	/**
	 * Sets up the player screen as content and the library screen as the
	 * second menu frame
	 * 
	 * @param savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_frame);
		setBehindContentView(R.layout.menu_frame);
		
		if (savedInstanceState != null) {
			// Uses the same "mContent" key that onSaveInstanceState writes.
			contentFragment = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		}
		// A new player fragment is made on first launch, or when nothing was restored under the
		// key.
		if (contentFragment == null) {
			contentFragment = new PlayerFragment(context);
		}

		// set the Above View; after recreation the fragment manager has already restored the
		// player and library fragments in their frames, and replacing them would lose them
		setContentView(R.layout.content_frame);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_frame, contentFragment)
					.commit();

		// set the Behind View
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame_two,
							new LibraryFragment(context)).commit();

		// customize the SlidingMenu
		getSlidingMenu().setBehindCanvasTransformer(transformer);
	}

	/**
	 * Sets the library view to a secondary menu frame if the screen is large
	 * and the orientation is landscape
	 */
	@Override
	protected void onResume() {
		// Both a large screen and landscape orientation are required. Otherwise the menus set up
		// in onCreate are left as they are.
		if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
				&& (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
			getSlidingMenu().setMode(1);
			getSlidingMenu().setShadowDrawable(R.drawable.shadowright);
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);

			getSlidingMenu().setSecondaryMenu(R.layout.menu_frame_two);
			getSlidingMenu().setSecondaryShadowDrawable(R.drawable.shadowright);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.menu_frame_two,
							new LibraryFragment(context)).commit();

		}
		super.onResume();
	}

	/**
	 * Saves the current content fragment.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stored under "mContent" so that onCreate can restore the same fragment after the
		// activity is recreated.
		getSupportFragmentManager().putFragment(outState, "mContent", contentFragment);


	}

}
