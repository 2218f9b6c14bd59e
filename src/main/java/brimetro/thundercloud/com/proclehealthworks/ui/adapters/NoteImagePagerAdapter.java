/*
 * Feeds a ViewPager with pages of a note's images, each page inflated from one layout and showing
 * one MediaInfo. Entries with a non-zero id load their image path through the app's Picasso
 * instance, with placeholder and error drawables. Entries with id 0 load the path as a local file.
 * With no images the pager still gets one page showing an attach icon. Tapping an image passes its
 * position to the listener, which is cast to NotesActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.PicassoProvider;
import brimetro.thundercloud.com.proclehealthworks.model.MediaInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;

public class NoteImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<MediaInfo> images;
    private ImageClickListener listener;
    private ImageView.ScaleType scaleType;

    public NoteImagePagerAdapter(Context context, ArrayList<MediaInfo> images, ImageClickListener listener, ImageView.ScaleType scaleType) {
        this.context = context;
        // A null list becomes empty, so images is never null after construction and getCount's
        // empty case applies.
        if (images == null) {
            images = new ArrayList<>();
        }
        this.images = images;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.listener = listener;
        this.scaleType = scaleType;
    }

    @Override
    public int getCount() {
        // An empty list still reports one page so instantiateItem can show the attach placeholder;
        // zero images give a count of 1, three give 3.
        if (this.images != null && this.images.size() == 0) {
            return 1;
        }
        if (this.images != null) {
            return this.images.size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The page object is the inflated root itself, cast to RelativeLayout, so the page
        // layout's root must be a RelativeLayout.
        return view == ((RelativeLayout) obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int i) {
        View inflate = this.inflater.inflate(R.layout.note_image_viewpager_custom_layout, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
        if (this.images.size() > 0) {
            if (this.images.get(i).getId() != 0) {
                String imagePath = this.images.get(i).getImagePath();
                RequestCreator request = PicassoProvider.getPicasso(imageView.getContext()).load(imagePath);
                request.placeholder(R.drawable.ic_note_image);
                request.error(R.drawable.ic_note_image);
                request.noFade();
                request.into(imageView, null);
            } else {
                Picasso.with(this.context).load(new File(this.images.get(i).getImagePath())).into(imageView, null);
            }
            imageView.setScaleType(this.scaleType);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (NoteImagePagerAdapter.this.listener != null) {
                        ((NotesActivity) NoteImagePagerAdapter.this.listener).openFullScreenImage(i);
                    }
                }
            });
        } else {
            // -1 by -1 is MATCH_PARENT in both directions; the 30-pixel margins inset the attach
            // icon on the placeholder page.
            android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(30, 30, 30, 30);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.ic_attach);
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public int getItemPosition(Object obj) {
        // -2 is POSITION_NONE, so notifyDataSetChanged makes the pager destroy and rebuild every
        // page, which picks up a changed image list.
        return -2;
    }

    public interface ImageClickListener {
    }
}
