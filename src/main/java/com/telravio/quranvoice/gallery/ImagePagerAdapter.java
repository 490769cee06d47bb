package com.telravio.quranvoice.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telravio.quranvoice.R;

public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Pages appear in array order, and the page count is this array's length.
     */
    private int[] images = { R.drawable.htu01, R.drawable.htu02,
            R.drawable.htu03, R.drawable.htu04, R.drawable.htu05, R.drawable.htu06,
            R.drawable.htu07, R.drawable.htu08, R.drawable.htu09 };

    Context context;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    // Number of pages
    @Override
    public int getCount() {
        return images.length;
    }

    // Creates the image view for a page and adds it to the pager
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page index reads images directly, so it must stay below getCount().
        ImageView imageView = new ImageView(context);
        // The padding is in raw pixels and is not scaled for density.
        int padding = 5;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images[position]);
        container.addView(imageView, 0);
        // The returned ImageView is itself the page key, compared by reference in isViewFromObject.
        return imageView;
    }

    // Removes a page's image view from the pager
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Whether the view belongs to the given page object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }



}
