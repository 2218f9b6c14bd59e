/*
 * Calendar event that serves name, colors and start and end Calendars through CalendarEvent. It
 * also carries an id, location, owner id and separate string start and end times. Its four
 * constructors fill different subsets of fields and leave the rest null or 0, and setters can
 * adjust most of them afterwards.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import java.io.Serializable;
import java.util.Calendar;

import brimetro.thundercloud.com.proclehealthworks.ui.calendarView.model.CalendarEvent;

public class Event implements CalendarEvent, Serializable {
    private long mId;
    private String mName, mLocation;
    private Calendar mStartTime;
    private Calendar mEndTime;
    /**
     * Kept apart from mStartTime, and nothing here keeps the two in step: setStartTime leaves this
     * string as it was, and setEventStartTime leaves the Calendar as it was.
     */
    private String eventStartTime;
    private String eventEndTime;
    private int mColor;
    /**
     * No setter exists, so only the two long constructors give this a value; the others leave it
     * 0.
     */
    private int mEventNameTextColor;
    private int ownerId;
    /**
     * Sets only the name, so getStartTime and getEndTime return null.
     */
    public Event(String name){
        mName = name;
    }

    public Event() {
    }

    /**
     * The Calendars are stored by reference, so later changes to the caller's Calendar objects
     * also move this event.
     */
    public Event(long id, Calendar startTime, Calendar endTime, String name, String location, int eventColor, int eventNameTextColor)
    {
        mId = id;
        mStartTime = startTime;
        mEndTime = endTime;
        mName = name;
        mLocation = location;
        mColor = eventColor;
        mEventNameTextColor = eventNameTextColor;
    }

    public Event(long id, Calendar startTime, Calendar endTime, String name, String location, int eventColor, int eventNameTextColor , String eventStartTime , String eventEndTime , int ownerId)
    {
        mId = id;
        mStartTime = startTime;
        mEndTime = endTime;
        mName = name;
        mLocation = location;
        mColor = eventColor;
        mEventNameTextColor = eventNameTextColor;
        this.eventStartTime = eventStartTime;
        this.eventEndTime = eventEndTime;
        this.ownerId = ownerId;
    }
    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public int getEventNameTextColor() {
        return mEventNameTextColor;
    }

    @Override
    public Calendar getStartTime() {
        return mStartTime;
    }

    @Override
    public Calendar getEndTime() {
        return mEndTime;
    }

    public long getId() {
        return mId;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getEventStartTime() {
        return eventStartTime;
    }

    public String getEventEndTime() {
        return eventEndTime;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setEventStartTime(String eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public void setId(long id) {
        mId = id;
    }

    public void setLocation(String location) {
        mLocation = location;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setColor(int color) {
        this.mColor = color;
    }

    public void setStartTime(Calendar startTime) {
        mStartTime = startTime;
    }

    public void setEndTime(Calendar endTime) {
        mEndTime = endTime;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }
}
