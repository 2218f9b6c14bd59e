/*
 * Connects EventActivity's annotated fields and click methods to the inflated layout. The
 * constructor looks up each view by id, stores it in the activity field, and routes taps on the
 * two arrow images to onPreviousMonthClick and onNextMonthClick through debounced listeners.
 * unbind reverses this once, clearing the fields and listeners.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import brimetro.thundercloud.com.proclehealthworks.R;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  /**
   * Kept so unbind can detach the click listeners from the same view objects they were set on.
   */
  private View previousMonthView;

  private View nextMonthView;

  public EventActivity_ViewBinding(final EventActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the id is absent or the view has another
    // type, rather than leaving the field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calenderEvent, "field 'calendarView'", MaterialCalendarView.class);
    target.tvMonthYear = Utils.findRequiredViewAsType(source, R.id.tvMonthYear, "field 'tvMonthYear'", TextView.class);
    target.tvDoctorName = Utils.findRequiredViewAsType(source, R.id.tvDoctorName, "field 'tvDoctorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgEventPrevious, "field 'imgEventPrevious' and method 'onPreviousMonthClick'");
    target.imgEventPrevious = Utils.castView(view, R.id.imgEventPrevious, "field 'imgEventPrevious'", ImageView.class);
    previousMonthView = view;
    // DebouncingOnClickListener drops a tap that arrives before its debounce resets, so a rapid
    // double tap calls onPreviousMonthClick once; the activity's 700 ms window then groups slower
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPreviousMonthClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEventNext, "field 'imgEventNext' and method 'onNextMonthClick'");
    target.imgEventNext = Utils.castView(view, R.id.imgEventNext, "field 'imgEventNext'", ImageView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNextMonthClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EventActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.calendarView = null;
    target.tvMonthYear = null;
    target.tvDoctorName = null;
    target.imgEventPrevious = null;
    target.imgEventNext = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // reference the activity.
    previousMonthView.setOnClickListener(null);
    previousMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
  }
}
