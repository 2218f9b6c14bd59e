/*
 * Shows a note's images full screen in a swipeable pager, opening at the image the caller chose
 * and titling the toolbar with the position out of the total. initializeViews reads the selected
 * index and the image list from the launching intent's extras. It then builds the pager adapter
 * and registers a page listener that receives this activity. updateToolbarTitle is static and
 * package-visible, and takes the activity as an argument.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.PagedBinding;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.NoteImagePagerAdapter;

public class NoteImagesFullScreenActivity extends BaseActivity {
    int selectedPosition;
    ArrayList<MediaInfo> imageList;
    private NoteImagePagerAdapter adapter;
    private Toolbar toolbar;
    private PagedBinding pagedBinding;

    static void updateToolbarTitle(NoteImagesFullScreenActivity activity, String title) {
        activity.toolbar.setTitle(title);
        activity.setSupportActionBar(activity.toolbar);
        activity.setToolbar(activity.toolbar);
        activity.setBackNavigationEnabled(true);
    }

    @Override
    protected void initializeViews() {
        // The base class's binding must be a PagedBinding for this layout, or the cast throws.
        this.pagedBinding = (PagedBinding) this.binding;
        this.toolbar = (Toolbar) this.pagedBinding.overlayView.findViewById(R.id.toolbar);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The unboxing cast throws if the "selected_position" extra is absent, because get
            // then returns null.
            this.selectedPosition = (Integer) args.get("selected_position");
            this.imageList = args.getParcelableArrayList("image_list");
        }
        // The index is zero-based, so with selectedPosition 0 and 5 images the title reads "1",
        // the title string, then "5".
        updateToolbarTitle(this, (this.selectedPosition + 1) + (" " + getString(R.string.note_images_fullscreen_tittle) + " " + this.imageList.size()));
        this.adapter = new NoteImagePagerAdapter(getApplicationContext(), this.imageList, null, ImageView.ScaleType.FIT_CENTER);
        this.pagedBinding.viewPager.setAdapter(this.adapter);
        // This is called after the adapter is attached, so the pager has pages to move to and
        // opens at the chosen image.
        this.pagedBinding.viewPager.setCurrentItem(this.selectedPosition);
        this.pagedBinding.viewPager.addOnPageChangeListener(new NoteImagesPageListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_note_images_fullscreen_layout;
    }
}
