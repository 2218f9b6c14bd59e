/*
 * Marks today on the event calendar. shouldDecorate picks the day whose day, month and year equal
 * the current date. decorate gives that day an oval background in the activity's theme color with
 * white text.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.graphics.drawable.GradientDrawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

class TodayDecorator implements DayViewDecorator {

    final EventActivity activity;

    TodayDecorator(EventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void decorate(DayViewFacade view) {

        GradientDrawable disabled = new GradientDrawable();
        disabled.setShape(GradientDrawable.OVAL);
        disabled.setColor(activity.getThemeColor());
        view.setBackgroundDrawable(disabled);
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(BrimetroApplication.getContext(), android.R.color.white)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        Calendar c = Calendar.getInstance();
        // The month is compared directly with Calendar.MONTH, which is zero-based (January is 0).
        // A fresh Calendar is read on each call, so the match uses the clock at the time each day
        // is tested.
        return day.getDay() == c.get(Calendar.DAY_OF_MONTH) &&
                day.getMonth() == c.get(Calendar.MONTH) &&
                day.getYear() == c.get(Calendar.YEAR);
    }
}
