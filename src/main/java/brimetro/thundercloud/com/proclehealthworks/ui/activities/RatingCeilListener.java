/*
 * Rounds rating changes made by the user up to whole stars, so 2.5 becomes 3.0. Changes made in
 * code are not rounded, which also keeps the setRating call here from being handled again.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.widget.RatingBar;

class RatingCeilListener implements RatingBar.OnRatingBarChangeListener {
    RatingCeilListener(RateDoctorActivity changeListener) {
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
            ratingBar.setRating((float) Math.ceil((double) rating));
        }
    }
}
