/*
 * Base activity whose sliding menu shows a DownloadFragment in the behind view and is configured
 * with shadows, a second menu layout and an offset derived from the screen width. Subclasses pass
 * a title resource through the constructor, which is kept in titleRes.
 */
package com.telravio.quranvoice;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.telravio.quranvoice.ui.DownloadFragment;

public class MenuActivity extends SlidingFragmentActivity {
    /**
     * The same SlidingMenu that getSlidingMenu() returns, assigned in onCreate.
     */
    SlidingMenu menu;
    protected Fragment menuFragment;
    private  int titleRes = 0;

    public MenuActivity(int titleRes) {
        this.titleRes=titleRes;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // This must follow super.onCreate, which creates the helper. Calling it earlier would throw
       // a NullPointerException.
       setBehindContentView(R.layout.menu_frame);

	    getSlidingMenu().setMode(2);
        getSlidingMenu().setTouchModeAbove(1);

        // On a fresh start a new fragment is placed in menu_frame. After a restore the fragment
        // manager has already re-added it, so it is only looked up, which avoids a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
            this.menuFragment = new DownloadFragment(getApplicationContext());
            t.replace(R.id.menu_frame, this.menuFragment);
            t.commit();
        } else {
            this.menuFragment = this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
        }

        Context appContext = getApplicationContext();
        int screenWidth = appContext.getResources().getDisplayMetrics().widthPixels;
        Log.i("width",String.valueOf(screenWidth));
        menu = getSlidingMenu();
        menu.setSecondaryMenu(R.layout.menu_frame);
        menu.setSecondaryMenu(R.layout.menu_frame_two);
        menu.setShadowDrawable(R.drawable.shadow);
        menu.setSecondaryShadowDrawable(R.drawable.shadowright);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // This runs after the resource-based offset and sets the offset to a fifth of the screen
        // width, e.g. 1080 pixels gives 216.
        menu.setBehindOffset(screenWidth/5);
        menu.setFadeDegree(0.35f);
        menu.setBehindScrollScale(0.0f);
        menu.setTouchModeAbove(1);
        menu.setTouchModeBehind(0);

    }

}
