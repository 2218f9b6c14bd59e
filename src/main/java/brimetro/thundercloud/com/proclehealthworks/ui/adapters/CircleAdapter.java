/*
 * Shows a mixed list of circles in a RecyclerView with two row kinds: a summary row for circles
 * whose isPatient() is true and a detailed row for every other circle. The adapter keeps the
 * caller's list itself and reorders it in place, because the constructor and setCircles both run
 * sortCircles, which splits rows by connect status and sorts each part by name. A scroll listener
 * asks the CircleListener for more rows near the end of the list and makes no further request
 * until setCircles runs. Online dots come from a JSONArray of connected ids, seeded by
 * startOnlineTracking and replaced through eventNotify, and updateOnlineStatus copies that array
 * into each circle's online flag.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.events.notifier.EventListener;
import app.util.AppUtils;
import common.util.text.strings.StringUtils;
import common.enums.helper.CircleStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.CircleItemBinding;
import brimetro.thundercloud.com.proclehealthworks.binding.CircleItemBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.core.AppSingleton;
import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupCircle;
import brimetro.thundercloud.com.proclehealthworks.model.GroupMember;
import brimetro.thundercloud.com.proclehealthworks.model.Patient;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;
import brimetro.thundercloud.com.proclehealthworks.dialogs.SocketManager;

/**
 * List Adapter for Circle/GroupCircle
 */

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements EventListener {

    /**
     * This is the same list object the caller passed in, not a copy, so sorting, merging, removing
     * and clearing all change the caller's list too.
     */
    private List<Circle> circles;
    private final CircleListener listener;
    private final Context context;
    /**
     * Number of rows from the end of the list at which another page is requested; the scroll check
     * compares the first visible row against the total count minus this value.
     */
    private int visibleThreshold = 10;
    private int totalItemCount;
    private int firstVisibleItem;
    /**
     * Set when a page is requested and cleared only by setCircles, so no second request is made
     * until new rows arrive.
     */
    private boolean loadingMore;
    /**
     * Ids of connected users. It starts empty, so until startOnlineTracking or eventNotify fills
     * it, updateOnlineStatus marks every circle offline.
     */
    private JSONArray onlineIds = new JSONArray();
    /**
     * Read only when a detailed row is bound, so changing it does not redraw rows that are already
     * shown.
     */
    private boolean showStatusIcons;
    /**
     * When true, sortCircles puts circles without connect status "2" ahead of those with it.
     */
    private boolean patientsFirst = false;

    /**
     * Only onLoadMore is called from this class's own code; the listener is also passed into each
     * row binding as its presenter variable.
     */
    public interface CircleListener {
        void onCircleSelected( Circle circle );
        void onCircleClicked( Circle circle );
        void onCircleAction( Circle circle );
        void onLoadMore();
    }

    /**
     * Sorts the given list in place before any row is shown and installs a scroll listener through
     * setOnScrollListener, replacing any listener set earlier. patientsFirst is unboxed, so it
     * must not be null.
     */
    public CircleAdapter(List<Circle> circles, RecyclerView recyclerView, final CircleListener circleListener, Context context, Boolean patientsFirst) {
        this.circles = circles;
        listener = circleListener;
        this.context = context;
        this.patientsFirst = patientsFirst;
        sortCircles();

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // The RecyclerView must use a LinearLayoutManager or a subclass of it, or this
                // cast fails on the first scroll.
                firstVisibleItem = ( (LinearLayoutManager) recyclerView.getLayoutManager() ).findFirstVisibleItemPosition();
                // Example: with 40 rows and row 30 first on screen, 40 <= 30 + 10 holds and one
                // load is requested; with row 29 first it does not. The flag is set even when
                // there is no listener, which also blocks later checks until setCircles runs.
                if( !loadingMore && ( totalItemCount <= ( firstVisibleItem + visibleThreshold ) ) ) {
                    if ( circleListener != null )
                        circleListener.onLoadMore();
                    loadingMore = true;
                }
            }
        });
    }

    /**
     * With refresh false, each incoming circle is appended unless the list already contains an
     * equal one, and a null list adds nothing. With refresh true the list is emptied and refilled,
     * so circles must then be non-null. In both cases the result is re-sorted, the load-more gate
     * reopens and every row is redrawn.
     */
    public void setCircles ( List<Circle> circles, boolean refresh ) {
        if ( !refresh  ) {
            if ( circles != null ) {

                int sz = circles.size();
                for (int i = 0; i < sz; i++) {
                    if( !this.circles.contains( circles.get( i ) ) )
                        this.circles.add( circles.get( i ) );
                }
            }
        } else {
            this.circles.clear();
            this.circles.addAll( circles );
        }
        sortCircles();
        // Only the incoming circles get their online flag refreshed, not ones already held.
        if ( circles != null )
            updateOnlineStatus( circles );
        loadingMore = false;
        notifyDataSetChanged();
    }

    /**
     * Recomputes each given circle's online flag by comparing its child circle id with every entry
     * in onlineIds, and group circles never match. Example: with ids ["a","b"], a private circle
     * whose child id is "b" ends online, and with an empty array it ends offline. A JSONException
     * on an entry is printed and that entry counts as a non-match.
     */
    private void updateOnlineStatus ( List<Circle> circles ) {
        for ( Circle circle: circles ) {
            circle.setUserOnline(false);
            for (int i = 0; i < onlineIds.length(); i++) { // Iterate our array of connected ids
                try {
                    if (!( circle instanceof GroupCircle ) && circle.getChildCircleId().equals(onlineIds.get( i ))) {
                        circle.setUserOnline(true);
                        break;
                    }
                } catch ( JSONException e ) {
                    e.printStackTrace();
                }
                // Runs after every non-matching id, so only a match stops the loop with the flag
                // still true.
                circle.setUserOnline(false);
            }
        }
    }

    /**
     * Maps a numeric connect status through CircleStatus to the attend button's text, and an empty
     * result hides that button. For private circles, ordinals 0, 3 and 1 give the invitation,
     * invited and connect strings. For group circles, ordinals 0 and 1 become join and requested
     * while ordinal 3 keeps invited. Any other ordinal gives an empty string.
     */
    private String getConnectStatusText (boolean isPrivateCircle, int flag) {
        int status = CircleStatus.value( flag );
        String statusText = "";

        switch ( CircleStatus.ordinal( status )) {
            case 0:
                statusText = context.getText( R.string.invitation ).toString();
                break;
            case 3:
                statusText = context.getText( R.string.invited ).toString();
                break;
            case 1:
                statusText = context.getText(R.string.connect).toString();
                break;
        }
        // Group circles reuse the first switch and override only the ordinals they label
        // differently.
        if ( !isPrivateCircle ) {
            switch ( CircleStatus.ordinal( CircleStatus.value( flag ) ) )
            {
                case 0:
                    statusText = context.getText(R.string.join).toString();
                    break;
                case 1:
                    statusText = context.getText( R.string.requested ).toString();
                    break;
            }
        }

        return statusText;
    }

    /**
     * Splits the circles into those whose connect status is exactly "2" and all others, including
     * empty or null status, sorts each part by name ignoring case, and rewrites the list in place.
     * Example: bob("2"), Al(""), amy("2"), Cy("1") becomes amy, bob, Al, Cy, or Al, Cy, amy, bob
     * when patientsFirst is true. A null list is left alone.
     */
    private void sortCircles () {

        ArrayList<Circle> first = new ArrayList<>();
        ArrayList<Circle> second = new ArrayList<>();

        if ( circles != null ) {
            for ( Circle circle: circles ) {
                if ( !TextUtils.isEmpty( circle.getCircleConnectStatus() ) ) {
                    if (circle.getCircleConnectStatus().equals("2")) {
                        first.add( circle );
                    } else {
                        second.add( circle );
                    }
                } else {
                    second.add( circle );
                }
            }

            Collections.sort( first, new Comparator<Circle>() {
                @Override
                public int compare(Circle circle, Circle t1) {
                    return circle.getName().compareToIgnoreCase( t1.getName() );
                }
            });

            Collections.sort( second, new Comparator<Circle>() {
                @Override
                public int compare(Circle circle, Circle t1) {
                    return circle.getName().compareToIgnoreCase( t1.getName() );
                }
            });

            // Clearing and refilling keeps the same list object, so the caller's reference stays
            // in step with the adapter.
            circles.clear();

            if ( patientsFirst ) {
                circles.addAll( second );
                circles.addAll( first );
            } else {
                circles.addAll( first );
                circles.addAll( second );
            }
        }
    }

    /**
     * A private circle's flag is always set to CircleStatus.value(4), while a group circle's flag
     * moves to value(3) only when it is currently value(1). Any circle that is not a PrivateCircle
     * must be a GroupCircle, or the cast fails.
     */
    public void updateCircleFlag (Circle circle) {

        if ( circle instanceof PrivateCircle )
            ((PrivateCircle) circle).setPrivateCircleStatusFlag( String.valueOf( CircleStatus.value( 4 ) ));
        else {
            GroupCircle gc = (GroupCircle) circle;

            if ( (gc.getGroupCircleStatusFlag().equals( String.valueOf(CircleStatus.value( 1 ))  ))) {
                gc.setGroupCircleStatusFlag( String.valueOf( CircleStatus.value( 3 ) ) );
            }
        }

        // The list pass runs on a new thread, and the redraw is posted back to the main looper
        // because RecyclerView adapters must be notified on the UI thread.
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                // Replaces every element equal to circle with this very instance, so the updated
                // object is the one the list holds.
                Collections.replaceAll( circles, circle, circle );

                new Handler( Looper.getMainLooper() ).post(new Runnable() {
                    @Override
                    public void run() {
                        notifyDataSetChanged();
                    }
                });
            }
        };
        t.start();

    }

    /**
     * Fills a row according to its view type: 11 for the detailed circle row and 10 for the
     * patient summary row. In a detailed row, group members show initials and optional status
     * icons, patients show initials only, and other circles get an attend button and a placeholder
     * style that depends on their type and status.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Circle circle = circles.get( position );
        switch ( getItemViewType( position ) ) {
            case 11:
                if ( circle.isUserOnline() )
                    ((CircleViewHolder)holder).binding.connectedIcon.setVisibility(View.VISIBLE);
                else
                    ((CircleViewHolder)holder).binding.connectedIcon.setVisibility(View.GONE);

                String name = "";
                // A circle that isGroupMember() reports as a member must be a PrivateCircle or a
                // GroupMember, because the else branch casts to GroupMember.
                if ( circle instanceof GroupMember || circle.isGroupMember()) {
                    String profileImageUrl;
                    String statusFlag;
                    String firstName;
                    String lastName;
                    if ( circle instanceof PrivateCircle ) {
                        PrivateCircle member = (PrivateCircle) circle;
                        profileImageUrl = member.getCircleProfileImage();
                        statusFlag = member.getPrivateCircleStatusFlag();
                        firstName = member.getPrivateCircleFirstName();
                        lastName = member.getPrivateCircleLastName();
                    } else {
                        GroupMember member = (GroupMember) circle;
                        profileImageUrl = member.getProfileImagePath();
                        statusFlag = member.getStatusFlag();
                        firstName = member.getFirstName();
                        lastName = member.getLastName();
                    }
                    name = AppUtils.getInitialPair( firstName, lastName );

                    if ( AppUtils.isPatientRole( circle.getRoleNames() ) && SessionPreferences.getInstance().isPatient() &&
                            // If the logged in user is a patient and the person this circle is for is not the logged in user
                            !circle.getChildCircleId().equals( SessionPreferences.getInstance().getUserId() ) ) {

                        // then show the placeholder only
                        name = "P";
                        profileImageUrl = "";
                    }

                    // The image path gets a thumb_ prefix, and the loader also receives the
                    // initials and placeholder style value(2).
                    new ImageLoader().loadImageWithInitials(((CircleViewHolder) holder).binding.profileImage,
                                    StringUtils.concat( "thumb_", profileImageUrl ),
                                    name,
                                    CircleStatus.value(2), 0);

                    ( (CircleViewHolder)holder ).binding.attendButton.setVisibility(View.GONE);
                    
                    // If user can draw statuses
                    if ( showStatusIcons ) {
                        // Flags value(3), value(4) and value(2) make the options button visible
                        // with the delete, clock and notification icons.
                        if (statusFlag.equals(String.valueOf(CircleStatus.value( 3 )))) {
                            ( (CircleViewHolder) holder).binding.optionsButton.setVisibility( View.VISIBLE );
                            ( (CircleViewHolder) holder).binding.optionsButton.setImageDrawable(
                                    ContextCompat.getDrawable( context, R.drawable.ic_delete_24dp));
                        } else if (statusFlag.equals(String.valueOf( CircleStatus.value( 4 )))) {
                            ((CircleViewHolder) holder).binding.optionsButton.setVisibility( View.VISIBLE );
                            ((CircleViewHolder) holder).binding.optionsButton.setImageDrawable(
                                    ContextCompat.getDrawable( context, R.drawable.ic_access_time_black_24dp));
                        } else if (statusFlag.equals(String.valueOf( CircleStatus.value( 2 )))) {
                            ((CircleViewHolder) holder).binding.optionsButton.setVisibility( View.VISIBLE );
                            ((CircleViewHolder) holder).binding.optionsButton.setImageDrawable(
                                    ContextCompat.getDrawable( context, R.drawable.ic_header_other_notification));
                        }
                    }
                    
                } else if ( circle instanceof Patient ) {

                    // Patient circles in this view type use placeholder style value(1), and this
                    // branch hides the attend button.
                    Patient patient = (Patient) circle;
                    name = AppUtils.getInitialPair( patient.getFirstMame(), patient.getLastName() );
                    new ImageLoader().loadImageWithInitials(((CircleViewHolder) holder).binding.profileImage,
                            StringUtils.newBuilder( "thumb_").append( circle.getCircleProfileImage() ).toString(),
                            name,
                            CircleStatus.value(1), 0);

                    ((CircleViewHolder) holder).binding.attendButton.setVisibility(View.GONE);

                } else {
                    // The placeholder style starts at 1, becomes 2 for private circles and 3 for
                    // group circles, and becomes 4 whenever an attend button is shown; only group
                    // circles get roundedTransform 4. Example: a group circle whose status yields
                    // the join text ends with style 4 and transform 4.
                    int placeholder = 1;
                    int roundedTransform = 0;
                    if ( circle instanceof PrivateCircle ) {
                        PrivateCircle pc = (PrivateCircle) circle;
                        name = AppUtils.getInitialPair( pc.getPrivateCircleFirstName(), pc.getPrivateCircleLastName() );
                        placeholder = 2;
                    } else if ( circle instanceof GroupCircle ) {
                        GroupCircle gc = (GroupCircle) circle;
                        name = AppUtils.getInitials( gc.getGroupCircleName() );
                        placeholder = 3;
                        roundedTransform = 4;
                    }

                    // The connect status goes through Integer.parseInt, so for these rows it must
                    // be a numeric string. The text is computed once for this check and again for
                    // the label.
                    if ( TextUtils.isEmpty( getConnectStatusText( circle instanceof PrivateCircle, Integer.parseInt(circle.getCircleConnectStatus()) ))  ){
                        ((CircleViewHolder)holder).binding.attendButton.setVisibility(View.GONE);
                    } else {
                        ( (CircleViewHolder)holder ).binding.attendButton.setVisibility(View.VISIBLE);
                        ( (CircleViewHolder)holder ).binding.attendButton.setText(
                                getConnectStatusText( circle instanceof PrivateCircle, Integer.parseInt(circle.getCircleConnectStatus() ) ) );
                        placeholder = 4;
                    }

                    // Without a profile image, the initials drawable is set directly instead of
                    // going through the loader.
                    if ( !TextUtils.isEmpty( circle.getCircleProfileImage() ) ) {
                        new ImageLoader().loadImageWithInitials(((CircleViewHolder) holder).binding.profileImage,
                                StringUtils.newBuilder( "thumb_").append( circle.getCircleProfileImage() ).toString(),
                                name,
                                CircleStatus.value( placeholder ), roundedTransform);
                    } else {
                        ( (CircleViewHolder)holder ).binding.profileImage.setImageDrawable( new ImageLoader().buildInitialsDrawable( name,
                                    CircleStatus.value( placeholder )));
                    }

                    ( ( CircleViewHolder) holder ).binding.circleActionsView.setVisibility( View.VISIBLE);
                }
                ((CircleViewHolder) holder).bind( circle );
                break;
            // The summary row formats the patient count into the patients string. Every circle
            // whose isPatient() is true must be a Patient, because of the cast.
            case 10:
                ( (PatientViewHolder) holder).binding.nameTextView.setText(String.format( context.getResources().getString(R.string.patients)
                        , ( (Patient) circle).getPatientCount() ));
                ( (PatientViewHolder) holder).bind( circle );
                break;
        }
    }

    @Override
    public int getItemCount() {
        return circles != null ? circles.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Non-patient circles get type 11 and patient circles type 10, matching
        // onCreateViewHolder. 0 is returned only when there is no list, and then getItemCount is
        // also 0.
        if ( circles != null ) {
            return !circles.get(position).isPatient() ?
                    11 : 10;
        } else return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 10 inflates the patient layout, and every other type, including 11, gets the
        // detailed circle row.
        if ( viewType == 10 ) {
            final PatientViewHolder holder;
            CircleItemBinding binding1;
            binding1 = DataBindingUtil.inflate(LayoutInflater.from( context ), R.layout.patient_item_layout, parent, false);
            holder = new PatientViewHolder( binding1 );
            return holder;
        }
        final CircleViewHolder holder;
        CircleItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from( context ), R.layout.circle_row_item, parent, false);
        holder = new CircleViewHolder( binding );
        return holder;
    }

    /**
     * Holder for the detailed row. bind sets the circle and the listener as presenter, then
     * executes pending bindings so the row shows the new values before it is drawn rather than on
     * the next frame.
     */
    public class CircleViewHolder extends RecyclerView.ViewHolder {
        private final CircleItemBaseBinding binding;

        public CircleViewHolder( CircleItemBaseBinding circleBinding) {
            super(circleBinding.getRoot());
            binding = circleBinding;
        }

        public void bind ( Object item ) {
            this.binding.setVariable( BR.circle, item );
            binding.setVariable( BR.presenter, listener );
            binding.executePendingBindings();
        }
    }

    /**
     * Holder for the summary row, bound the same way with the circle and the listener.
     */
    public class PatientViewHolder extends RecyclerView.ViewHolder {
        private final CircleItemBinding binding;

        public PatientViewHolder( CircleItemBinding itemBinding) {
            super(itemBinding.getRoot() );
            binding = itemBinding;
        }

        public void bind ( Object item ) {
            this.binding.setVariable( BR.circle, item );
            this.binding.setVariable( BR.presenter, listener );
            this.binding.executePendingBindings();
        }
    }

    /**
     * Acts only on event 4001, whose parms must be an Object[] with a JSONArray as its first
     * element. The array is stored at once, and the flag refresh and redraw are posted to the main
     * looper so the list is not touched from the caller's thread. Returns 1 for every event.
     */
    @Override
    public int eventNotify(final int eventId, Object parms) {
        if ( eventId == 4001 ) {
            onlineIds = (JSONArray) ((Object[]) parms)[0];
            new Handler( Looper.getMainLooper() ).post( new Runnable() {
                @Override
                public void run() {
                    updateOnlineStatus( circles );
                    notifyDataSetChanged();
                }
            });
        }
        return 1;
    }

    /**
     * Seeds the connected ids from SocketManager, registers this adapter with notifier 4000 so
     * later updates arrive through eventNotify, and sets every circle's flag. It does not redraw,
     * so the flags appear on the next bind, for example after setCircles.
     */
    public void startOnlineTracking () {
        this.onlineIds = SocketManager.getInstance().getConnectedUsers();
        AppSingleton.getInstance().getNotifier( 4000 )
                .register( this, 1000);
        updateOnlineStatus( circles );
    }

    /**
     * Removes the first element equal to circle from the shared list and redraws every row.
     */
    public void removeCircle ( Circle circle ) {
        this.circles.remove( circle );
        notifyDataSetChanged();
    }

    public void clearCircles () {
        this.circles.clear();
        notifyDataSetChanged();
    }

    /**
     * Takes effect on the next bind, so call it before rows are set or redraw them afterwards.
     */
    public void setShowStatusIcons ( boolean showIcons ) {
        showStatusIcons = showIcons;
    }
}
