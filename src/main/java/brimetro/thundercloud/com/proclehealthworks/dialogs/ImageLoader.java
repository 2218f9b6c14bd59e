/*
 * Loads remote pictures into image views through a shared Picasso instance and reacts to the
 * result in a way suited to each screen. Most load methods first turn a file name into a full
 * address with buildImageUrl, whose type number picks the base URL. They then set a placeholder,
 * optionally crop the picture to a circle, and pass a callback that adjusts the scale type, swaps
 * views or shows a message. buildInitialsDrawable supplies a coloured round initials image used as
 * the placeholder and fallback for circles. No state is kept between calls.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.enums.helper.CircleStatus;
import common.util.text.strings.StringUtils;
import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.CircleTransformation;
import brimetro.thundercloud.com.proclehealthworks.communication.restClient.PicassoProvider;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

/**
 * Loads images into image views. In the load callbacks, b() is called
 * when loading succeeds and a() when it fails.
 */
public class ImageLoader {
    private final String TAG = ImageLoader.class + ": ";

    /**
     * Picks the circle colour by comparing the status with CircleStatus.value(3), value(2) and
     * value(4), which give the group, private and join colours; any other status gets the default
     * colour. The initials are then drawn in white and upper case on a round background of that
     * colour.
     */
    public TextDrawable buildInitialsDrawable(String initials, Integer circleStatus) {
        int circleColor;
        if (circleStatus == CircleStatus.value(3))
            circleColor = BrimetroApplication.getAppContext().getResources().getColor(R.color.group_circle_theme_color);
        else if (circleStatus == CircleStatus.value(2))
            circleColor = BrimetroApplication.getAppContext().getResources().getColor(R.color.private_circle_theme_color);
        else if (circleStatus == CircleStatus.value(4))
            circleColor = BrimetroApplication.getAppContext().getResources().getColor(R.color.join_group_background_color);
        else
            circleColor = BrimetroApplication.getAppContext().getResources().getColor(R.color.default_circle_color);

        Typeface typeface = Typeface.create("font/avenir_heavy.otf", Typeface.NORMAL);
        TextDrawable.Builder builder = (TextDrawable.Builder) TextDrawable.builder();
        builder.textColor(Color.WHITE);
        builder.useFont(typeface);
        // The text size comes from a dimension resource, so it is in pixels for the current screen
        // density.
        builder.fontSize(BrimetroApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.initials_textsize));
        builder.toUpperCase();
        return builder.buildRound(initials, circleColor);
    }

    /**
     * Maps a type number to a base URL placed in front of the file name: 0 user images, 1 none
     * (imgUrl is already a full address), 2 licence documents, 3 insurance documents, 4 circle
     * images; any other number falls back to user images. Example: type 4 and "a.png" give
     * CIRCLE_IMAGES_URL + "a.png".
     */
    private String buildImageUrl(int type, String imgUrl) {
        String builtUrl;
        switch (type) {
            case 0:
                builtUrl = StringUtils.concat(AppConfig.USER_IMAGES_URL, imgUrl);
                break;
            case 1:
                builtUrl = imgUrl;
                break;
            case 2:
                builtUrl = StringUtils.concat(AppConfig.DOCUMENTS_LICENCES_URL, imgUrl);
                break;
            case 3:
                builtUrl = StringUtils.concat(AppConfig.DOCUMENTS_INSURANCE_URL, imgUrl);
                break;
            case 4:
                builtUrl = StringUtils.concat(AppConfig.CIRCLE_IMAGES_URL, imgUrl);
                break;
            default:
                builtUrl = StringUtils.concat(AppConfig.USER_IMAGES_URL, imgUrl);
                break;
        }

        return builtUrl;
    }

    /**
     * Load image with a placeholder and a circle transformation.
     */
    public void loadImage(final ImageView imageView, String imageUrl, int circle_status) {
        // The circle_status argument is used only as the URL type for buildImageUrl, not as a
        // colour status.
        String url = buildImageUrl(circle_status, imageUrl);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        request.placeholder(R.drawable.ic_drawer_profile);
        request.transform(new CircleTransformation());

        // CENTER_CROP is applied only after a successful load, so the placeholder keeps the view's
        // own scale type. No error image is set, and a failure changes nothing here.
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Always reads from the user-images base. On success the picture is shown and the name text is
     * hidden; on failure the picture view is hidden and the name text is shown, so exactly one of
     * the two is visible after loading.
     */
    public void loadImageOrPlaceholder(final ImageView imageView, final TextView name, String imageUrl) {
        String url = StringUtils.concat(AppConfig.USER_IMAGES_URL, imageUrl);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);
        request.placeholder(R.drawable.ic_drawer_profile);
        request.error(R.drawable.ic_drawer_profile);
        request.transform(new CircleTransformation());
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setVisibility(View.VISIBLE);
                name.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
                imageView.setVisibility(View.GONE);
                name.setVisibility(View.VISIBLE);
            }
        });
    }

    public void loadThumbnail(final ImageView imageView, String imageUrl) {
        // Prefixes the file name with "thumb_" to fetch the small version, e.g. "abc.jpg" becomes
        // USER_IMAGES_URL + "thumb_abc.jpg".
        String url = AppConfig.USER_IMAGES_URL + "thumb_" + imageUrl;

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        request.placeholder(R.drawable.img_profile);
        request.transform(new CircleTransformation());

        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            // A failure replaces the img_profile placeholder with the ic_drawer_profile image.
            @Override
            public void onError() {
                imageView.setImageResource(R.drawable.ic_drawer_profile);
            }
        });
    }

    /**
     * Fetches the "thumb_" version of a just-uploaded picture. The prefix is added before
     * buildImageUrl, so with type 0 the name "p.jpg" becomes USER_IMAGES_URL + "thumb_p.jpg".
     * showToastOnSuccess governs both outcomes: when true, the progress dialog is closed and
     * either a success or a network-error message is shown.
     */
    public void loadUploadedImage(final ImageView imageView, String imageUrl,
                                  final int errorDrawableResId, int circle_status,
                                  final boolean showToastOnSuccess) {
        String url = buildImageUrl(circle_status, StringUtils.concat("thumb_", imageUrl));

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        // Using the view's current drawable as the placeholder keeps the old picture visible until
        // the new one arrives.
        request.placeholder(imageView.getDrawable());
        request.error(errorDrawableResId);
        request.transform(new CircleTransformation());
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (showToastOnSuccess) {
                    DialogUtils.dismissProgressDialog();
                    String message = imageView.getContext().getString(R.string.image_upload_success_msg);
                    DialogUtils.showMessageOnly(imageView.getContext(), message);
                }
            }

            @Override
            public void onError() {
                // Sets the error image again from the callback, matching the request's error
                // drawable.
                imageView.setImageResource(errorDrawableResId);

                if (showToastOnSuccess) {
                    DialogUtils.dismissProgressDialog();
                    String message = imageView.getContext().getString(R.string.str_network_error);
                    DialogUtils.showMessageOnly(imageView.getContext(), message);
                }
            }
        });
    }

    /**
     * Uses the initials drawn by buildInitialsDrawable both while loading and after a failure, so
     * circles without a picture still show their initials. circleStatus picks the colour and type
     * picks the URL base.
     */
    public void loadImageWithInitials(final ImageView imageView, String imageUrl,
                                      final String initials, final int circleStatus,
                                      int type) {
        String url = buildImageUrl(type, imageUrl);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        request.placeholder(buildInitialsDrawable(initials, circleStatus));
        request.transform(new CircleTransformation());
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                imageView.setImageDrawable(buildInitialsDrawable(initials, circleStatus));
            }
        });
    }

    /**
     * Same URL handling as loadImage but without the circle crop, so the picture keeps its
     * rectangular shape; CENTER_CROP is applied only on success.
     */
    public void loadCroppedImage(final ImageView imageView, String imageUrl, int type) {
        String url = buildImageUrl(type, imageUrl);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        request.placeholder(R.drawable.ic_drawer_profile);

        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Loads img_path as given, with no base URL added. FIT_CENTER is set first so the note
     * placeholder icon is shown whole; both callbacks then switch to CENTER_CROP, which also
     * applies to the error icon.
     */
    public void loadNoteImage(final ImageView imageView, String img_path) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(img_path);

        request.placeholder(R.drawable.ic_note_image);
        request.error(R.drawable.ic_note_image);
        // noFade shows the result at once instead of fading it in over the placeholder.
        request.noFade();

        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            @Override
            public void onError() {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        });
    }

    /**
     * Works like loadUploadedImage but for the full-size file: there is no "thumb_" prefix and no
     * circle crop. The callback does not set the error image itself and relies on the request's
     * error drawable.
     */
    public void loadImageAndNotify(final ImageView imageView, String imageUrl,
                                   final int errorDrawableResId, int circle_status,
                                   final boolean showToastOnSuccess) {
        String url = buildImageUrl(circle_status, imageUrl);

        RequestCreator request = PicassoProvider
                .getPicasso(imageView.getContext())
                .load(url);

        request.placeholder(imageView.getDrawable());
        request.error(errorDrawableResId);
        request.noFade();
        request.into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                if (showToastOnSuccess) {
                    DialogUtils.dismissProgressDialog();
                    String message = imageView.getContext().getString(R.string.image_upload_success_msg);
                    DialogUtils.showMessageOnly(imageView.getContext(), message);
                }
            }

            @Override
            public void onError() {
                if (showToastOnSuccess) {
                    DialogUtils.dismissProgressDialog();
                    String message = imageView.getContext().getString(R.string.str_network_error);
                    DialogUtils.showMessageOnly(imageView.getContext(), message);
                }
            }
        });
    }
}
