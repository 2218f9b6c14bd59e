/*
 * Builds the event form binding from an inflated view tree. The public constructor asks
 * ViewDataBinding.mapBindings to collect the views listed in viewIdMap into an array. The private
 * constructor then hands those array slots to EventFormBaseBinding in its parameter order. After
 * construction, the root's tag is cleared, the binding is stored on the view under
 * R.id.dataBinding and a rebind is requested. No values are bound to views here, so a rebind only
 * clears dirtyFlags.
 */
package brimetro.thundercloud.com.proclehealthworks.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import brimetro.thundercloud.com.proclehealthworks.R;

public class EventFormBinding extends EventFormBaseBinding {

    /**
     * Maps each layout view id to its index in the array that mapBindings returns. The private
     * constructor reads views back by these indices.
     */
    @Nullable
    private static final SparseIntArray viewIdMap  = new SparseIntArray();
    static {
        // Slots 1 to 39 in layout order; slot 0 is reserved for the root.
        viewIdMap.put(R.id.subject_ll, 1);
        viewIdMap.put(R.id.subject, 2);
        viewIdMap.put(R.id.spinner_ll, 3);
        viewIdMap.put(R.id.eventTypeSpinner, 4);
        viewIdMap.put(R.id.call_video_options, 5);
        viewIdMap.put(R.id.callOptions, 6);
        viewIdMap.put(R.id.ll_audio_video, 7);
        viewIdMap.put(R.id.videoCall, 8);
        viewIdMap.put(R.id.audioCall, 9);
        viewIdMap.put(R.id.broadcast_ll, 10);
        viewIdMap.put(R.id.broadCastCall, 11);
        viewIdMap.put(R.id.tvHostVideo, 12);
        viewIdMap.put(R.id.start_ll, 13);
        viewIdMap.put(R.id.startTime_ll, 14);
        viewIdMap.put(R.id.startDay, 15);
        viewIdMap.put(R.id.startTime, 16);
        viewIdMap.put(R.id.end_ll, 17);
        viewIdMap.put(R.id.endTime_ll, 18);
        viewIdMap.put(R.id.endDay, 19);
        viewIdMap.put(R.id.endTime, 20);
        viewIdMap.put(R.id.tv_description, 21);
        viewIdMap.put(R.id.et_description, 22);
        viewIdMap.put(R.id.memberTv, 23);
        viewIdMap.put(R.id.ownerTv, 24);
        viewIdMap.put(R.id.owner_ll, 25);
        viewIdMap.put(R.id.ownerProfile, 26);
        viewIdMap.put(R.id.ownerName, 27);
        viewIdMap.put(R.id.ownerOrganization, 28);
        viewIdMap.put(R.id.attendee_tv, 29);
        viewIdMap.put(R.id.attendeesList, 30);
        viewIdMap.put(R.id.inviteMembers, 31);
        viewIdMap.put(R.id.tvInvite, 32);
        viewIdMap.put(R.id.createEvent, 33);
        viewIdMap.put(R.id.owner_divider, 34);
        viewIdMap.put(R.id.repeat_ll, 35);
        viewIdMap.put(R.id.repeatOnce, 36);
        viewIdMap.put(R.id.repeatDaily, 37);
        viewIdMap.put(R.id.repeatWeekly, 38);
        viewIdMap.put(R.id.repeat_divider, 39);
    }
    @NonNull
    private final CoordinatorLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings already reports true before
     * invalidateAll runs.
     */
    private long dirtyFlags = -1;

    /**
     * Entry point for inflation code. The component may be null and is passed through unchanged to
     * mapBindings and the base class.
     */
    public EventFormBinding(@Nullable DataBindingComponent c,@NonNull View view) {
        // The size 40 covers the root at slot 0 plus 39 mapped ids.
        this(c, view, ViewDataBinding.mapBindings(c, view, 40, null, viewIdMap));
    }

    // The views are mapped first so the base class receives them in its constructor.
    private EventFormBinding(DataBindingComponent c, View view, Object[] objects) {
        // Worked example: slot 29 (attendee_tv) goes first as attendeeTv, and slot 1 (subject_ll)
        // goes to the subjectLl parameter near the end. Passing 0 as localFieldCount means no
        // observable fields are tracked.
        super(c, view, 0,
                (TextView) objects[29],
                (LinearLayout) objects[30],
                (CheckBox) objects[9],
                (CheckBox) objects[11],
                (LinearLayout) objects[10],
                (LinearLayout) objects[6],
                (RelativeLayout) objects[5],
                (TextView) objects[33],
                (EditText) objects[19],
                (LinearLayout) objects[17],
                (EditText) objects[20],
                (LinearLayout) objects[18],
                (EditText) objects[22],
                (Spinner) objects[4],
                (LinearLayout) objects[31],
                (LinearLayout) objects[7],
                (LinearLayout) objects[23],
                (View) objects[34],
                (RelativeLayout) objects[25],
                (TextView) objects[27],
                (TextView) objects[28],
                (ImageView) objects[26],
                (TextView) objects[24],
                (CheckBox) objects[37],
                (View) objects[39],
                (LinearLayout) objects[35],
                (CheckBox) objects[36],
                (CheckBox) objects[38],
                (LinearLayout) objects[3],
                (EditText) objects[15],
                (LinearLayout) objects[13],
                (EditText) objects[16],
                (LinearLayout) objects[14],
                (EditText) objects[2],
                (LinearLayout) objects[1],
                (TextView) objects[21],
                (TextView) objects[12],
                (TextView) objects[32],
                (CheckBox) objects[8]);

        // Slot 0 is the root view. The cast throws ClassCastException if the layout's root is not
        // a CoordinatorLayout.
        this.rootLayout = (CoordinatorLayout) objects[0];
        // Clears the root's tag after mapBindings has read it.
        this.rootLayout.setTag((Object)null);
        // Stores this binding on the root view so it can be retrieved from the view later, for
        // example through DataBindingUtil.getBinding.
        view.setTag(R.id.dataBinding, (Object)this);
        // Runs last, after every field is set, because it schedules a rebind of this binding.
        this.invalidateAll();
    }


    /**
     * Only marks the binding as up to date; there are no view values to apply.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    /**
     * Returns true from construction or the last invalidateAll until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Marks the binding dirty under the lock, then asks ViewDataBinding to schedule
     * executeBindings; requestRebind is called outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;

        }

        this.requestRebind();

    }

    /**
     * Accepts any variable id, stores nothing and reports success.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    /**
     * Returning false tells the base class that no field change needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
