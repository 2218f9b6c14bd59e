package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.viewpager.widget.ViewPager;

import brimetro.thundercloud.com.proclehealthworks.R;

/**
 * Listens for page changes in the full-screen note image pager. Only page selection is handled;
 * the scroll callbacks are empty.
 */
class NoteImagesPageListener implements ViewPager.OnPageChangeListener {
    final NoteImagesFullScreenActivity activity;

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    NoteImagesPageListener(NoteImagesFullScreenActivity noteImagesFullScreenActivity) {
        this.activity = noteImagesFullScreenActivity;
    }

    @Override
    public void onPageSelected(int i) {
        NoteImagesFullScreenActivity noteImagesFullScreenActivity = this.activity;
        noteImagesFullScreenActivity.selectedPosition = i;
        // Positions are zero-based, so one is added before building the title. Selecting index 2
        // of 5 images gives "3", the title string, then "5".
        NoteImagesFullScreenActivity.updateToolbarTitle(noteImagesFullScreenActivity, noteImagesFullScreenActivity.selectedPosition + 1 + " " + this.activity.getString(R.string.note_images_fullscreen_tittle) + " " + this.activity.imageList.size());
    }
}
