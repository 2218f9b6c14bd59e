/*
 * While a touch on the description edit text is in progress, tells the parent not to intercept it
 * so the field can scroll its own content, and allows interception again when the finger lifts.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.MotionEvent;
import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.R;

class DescriptionTouchListener implements View.OnTouchListener {

    DescriptionTouchListener(BaseActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.descriptionEditText) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Returning false leaves the event to the view's own handling, so editing and scrolling in
        // the field still work.
        return false;
    }
}
