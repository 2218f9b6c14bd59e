package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import androidx.viewpager.widget.ViewPager;

/**
 * Listens for page changes in the notes pager. On selection it stores the index in the activity's
 * position field and asks the activity to show that position. The scroll callbacks do nothing.
 */
class NotesPageListener implements ViewPager.OnPageChangeListener {
    final NotesActivity activity;

    NotesPageListener(NotesActivity notesActivity) {
        this.activity = notesActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        this.activity.position = i;
        NotesActivity notesActivity = this.activity;
        notesActivity.showPosition(notesActivity.position);
    }
}
