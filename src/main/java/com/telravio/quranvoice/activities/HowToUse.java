/*
 * Shows nine how-to-use images in a swipeable pager and closes when its cancel button is pressed.
 */
package com.telravio.quranvoice.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.telravio.quranvoice.R;
import com.telravio.quranvoice.gallery.ImagePagerAdapter;
import com.telravio.quranvoice.tools.MyButton;

/**
 * Shows the how-to-use images in a pager.
 */
public class HowToUse extends Activity {

    private MyButton cancelButton;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.viewpager);

        ViewPager vp = (ViewPager) findViewById(R.id.pager);
        vp.setAdapter(new ImagePagerAdapter(this));

        // The cancel button comes from the same viewpager layout, and its listener finishes this
        // activity.
        cancelButton = (MyButton) findViewById(R.id.btnGalleryCancle);
        cancelButton.setOnClickListener(new HowToUseCloseListener(this));
    }//end onCreate method

}
