/*
 * Loads the image found at the "image_url" extra into a full-screen ImageView with Picasso, and
 * closes the activity when the close icon is tapped.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.PicassoProvider;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;

/**
 * This activity is used to display the note's image in full screen.
 */

public class FullScreenImageActivity extends BaseActivity {

    @BindView(R.id.ivFullScreenImage)
    ImageView ivFullScreenImage;

    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Stays null when the Intent carries no extras.
     */
    private String imageUrl;


    @Override
    protected void initializeViews() {

        Bundle extraBundle = getIntent().getExtras();
        if (extraBundle != null) {
            imageUrl = extraBundle.getString("image_url");
        }
        String tag = String.valueOf(ImageLoader.class) + ": ";
        ImageView imageView = this.ivFullScreenImage;
        com.squareup.picasso.RequestCreator request = PicassoProvider.getPicasso(imageView.getContext()).load(imageUrl);
        // The same drawable is used while loading and when loading fails, so a failed load looks
        // the same as a pending one.
        request.placeholder(R.drawable.ic_note_image);
        request.error(R.drawable.ic_note_image);
        // Turns off Picasso's fade-in so the image appears at once.
        request.noFade();
        // No callback is given, so this activity does not react to either success or failure of
        // the load.
        request.into(imageView, null);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_image;
    }
}
