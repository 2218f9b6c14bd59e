/*
 * Tests for the call of a scheduled event, with the app as doctor or as patient and the other side
 * played by RemotePeer clients in the signalling rooms. startedCall or patientJoinsFromTheDetail
 * open the event's detail, reset the call manager and join; they store the call activity in
 * screen, which patientJoins, askToExtend and the assertions later read, so one of them must run
 * first. The backend's tables are read and changed directly to set up state such as counters,
 * copays and the event's owner, and to check results.
 */
package brimetro.thundercloud.com.proclehealthworks.calls;

import static brimetro.thundercloud.com.proclehealthworks.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static brimetro.thundercloud.com.proclehealthworks.AppDriver.answerDialog;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import brimetro.thundercloud.com.proclehealthworks.AppDriver;
import brimetro.thundercloud.com.proclehealthworks.EventsJobTest;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.BrimetroRTCManager;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.PaymentsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.RateDoctorActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SaveCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.SessionEndedActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.fragments.BrimetroCallFragment;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.EventDetailActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.dialogs.TransferOwnershipDialog;
import signalling.RemotePeer;

/** A scheduled telemedicine event's call, started from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class EventCallJobTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Test
    public void ownerStartsTheEventsCallFromItsDetailAndConnects() throws Exception {
        startedCall();
    }

    @Test
    public void ownerHandsTheCallToAnotherDoctorWhoIsTold() throws Exception {
        // The call is started by the doctor, user 2, and the colleague is added as user 3 only
        // afterwards, before its peer joins.
        JsonObject event = startedCall();
        app.backend.users().insert(colleague());
        RemotePeer other = new RemotePeer("collaboration", "room-Consultation", 3, app.backend.newSession(3), 2).join();
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        waitUntil("the call connected", () -> CallDriver.callFragment(screen).isCallConnected());
        // With the colleague in the call, ending it opens the ownership transfer dialog, which is
        // then looked up among the shown dialogs.
        CallDriver.click(screen.findViewById(R.id.endCall));
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof TransferOwnershipDialog).findFirst().get();
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The dialog's list was never laid out; measuring and laying it out makes it create its
        // rows, or getChildAt(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        AppDriver.click(list.getChildAt(0).findViewById(R.id.name));
        waitUntil("the colleague told", () -> !other.received("ownerChanged").isEmpty());
        // The handover is checked on both sides: the colleague's peer is told the new owner 3, and
        // the event's owner_id in the backend is now 3.
        assertEquals(3, other.received("ownerChanged").get(0).get("newOwner").getAsInt());
        assertEquals(3, event.get("owner_id").getAsInt());
    }

    @Test
    public void doctorJoiningAnEventsCallIsHandedItsOwnership() throws Exception {
        EventsJobTest events = new EventsJobTest();
        // Here the event belongs to user 3 and the doctor, user 2, is its invitee, so the app
        // joins a call someone else started.
        JsonObject event = eventUnderway(events, 3, "Internal_Call", "Handover", 2);
        app.backend.users().insert(colleague());
        RemotePeer owner = new RemotePeer("collaboration", "room-Handover", 3, app.backend.newSession(3), 3).join();
        EventDetailActivity detail = events.openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Handover");
        resetCalls();
        AppDriver.click(detail.findViewById(R.id.buttonJoin));
        screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        // The app joined the call and did not start it, so it is not the initiator until the owner
        // hands it over.
        assertFalse(CallDriver.callFragment(screen).isCallInitiator());
        JsonObject change = owner.frame("changeOwner");
        change.addProperty("oldOwner", 3);
        change.addProperty("newOwner", 2);
        // The owner's peer sends the ownership change itself; the doctor's fragment becoming
        // initiator and the room's owner becoming 2 show that the app handled it.
        owner.send(change);
        waitUntil("the doctor made owner", () -> CallDriver.callFragment(screen).isCallInitiator());
        assertEquals(2, app.signalling.room("room-Handover").owner);
    }

    @Test
    public void ownerExtendsTheSessionWithChargesOnlyWhenThePatientAgrees() throws Exception {
        JsonObject event = startedCall();
        RemotePeer patient = patientJoins();
        BrimetroCallFragment fragment = CallDriver.callFragment(screen);
        JsonObject room = app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_extend).getVisibility());
        // First round: the patient answers the first request with status 1, so the fragment's
        // count and the backend's extend_counter both become 1.
        askToExtend(DialogInterface.BUTTON_POSITIVE);
        patientAnswers(patient, 1, 1);
        waitUntil("the extension counted", () -> fragment.getUserJoinedCount() == 1);
        assertEquals(1, room.get("extend_counter").getAsInt());

        // Second round: status 0 is a refusal, so a dialog appears and both counts stay at 1.
        askToExtend(DialogInterface.BUTTON_POSITIVE);
        patientAnswers(patient, 2, 0);
        AppDriver.awaitDialog("Unable to extend session");
        assertEquals(1, fragment.getUserJoinedCount());
        assertEquals(1, room.get("extend_counter").getAsInt());
    }

    @Test
    public void ownerExtendsTheSessionWithoutCharges() throws Exception {
        JsonObject event = startedCall();
        RemotePeer patient = patientJoins();
        // The negative button chooses an extension without charges, which needs one more
        // confirmation.
        askToExtend(DialogInterface.BUTTON_NEGATIVE);
        answerDialog("No Charges?", DialogInterface.BUTTON_POSITIVE);
        waitUntil("the extension counted", () -> CallDriver.callFragment(screen).getUserJoinedCount() == 1);
        JsonObject room = app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt());
        assertEquals(1, room.get("extend_counter").getAsInt());
        assertEquals(1, room.get("no_charge_extend_counter").getAsInt());
        // An extension without charges never asks the patient, so the patient's peer receives no
        // extendCallRequest.
        assertTrue(patient.received("extendCallRequest").isEmpty());
    }

    @Test
    public void ownerBillsTheEndedSessionThenEndsTheCallForBoth() throws Exception {
        JsonObject event = startedCall();
        RemotePeer patient = patientJoins();
        JsonObject room = app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt());
        // Preset before ending: three extensions, one of them free, and a copay of 25 on user 1;
        // with these the session screen is expected to show $50.
        room.addProperty("extend_counter", 3);
        room.addProperty("no_charge_extend_counter", 1);
        app.backend.users().get(1).addProperty("copay_office", 25);
        CallDriver.click(screen.findViewById(R.id.endCall));
        // Confirms ending the call, which leads to the session-ended screen for billing.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        SessionEndedActivity ended = AppDriver.open(SessionEndedActivity.class);
        EditText charge = ended.findViewById(R.id.callChargeEditText);
        waitUntil("the session's charge", () -> "$50".equals(charge.getText().toString()));
        ((EditText) ended.findViewById(R.id.billingChargeCodeEditText)).setText("99213");
        AppDriver.click(ended.findViewById(R.id.proceedButton));
        waitUntil("the details saved", () -> app.backend.table("telemedicine_details", "id").get(1) != null);
        JsonObject saved = app.backend.table("telemedicine_details", "id").get(1);
        // The saved charge is the plain number 50, without the dollar sign the screen shows.
        assertEquals("50", saved.get("call_charge").getAsString());
        assertEquals("99213", saved.get("billing_charge_code").getAsString());
        assertEquals(1, saved.get("patient_id").getAsInt());

        // Only after the submitted dialog is confirmed is the patient told and the signalling room
        // marked as ended.
        answerDialog(ended.getString(R.string.session_details_submitted), DialogInterface.BUTTON_POSITIVE);
        waitUntil("the patient told", () -> !patient.received("endCollaborationCallResponse").isEmpty());
        assertTrue(app.signalling.room("room-Consultation").ended);
        answerDialog(ended.getString(R.string.dialog_save_session_message), DialogInterface.BUTTON_POSITIVE);
        SaveCallActivity save = AppDriver.open(SaveCallActivity.class);
        ((EditText) save.findViewById(R.id.title)).setText("Consultation");
        ((EditText) save.findViewById(R.id.description)).setText("Dose reviewed");
        ((EditText) save.findViewById(R.id.tag)).setText("bp");
        // The save button is scrolled into view before it is clicked.
        AppDriver.click(AppDriver.scrollTo(save.findViewById(R.id.save)));
        AppDriver.awaitStarted(DashboardActivity.class);
        JsonObject notes = app.backend.table("collaboration_notes", "id").get(1);
        assertEquals(event.get("collaboration_id").getAsInt(), notes.get("collaboration_id").getAsInt());
        assertEquals("Consultation|Dose reviewed|bp", notes.get("title").getAsString() + "|"
                + notes.get("description").getAsString() + "|" + notes.get("tags").getAsString());
    }

    @Test
    public void patientLeavingTheEndedSessionIsOfferedToRateTheDoctor() throws Exception {
        EventsJobTest events = new EventsJobTest();
        // The roles are swapped from startedCall: the event is owned by the doctor, user 2, and
        // the app signs in as the patient, user 1.
        JsonObject event = eventUnderway(events, 2, "Telemedicine", "Consultation", 1);
        RemotePeer doctor = patientJoinsFromTheDetail(events);
        JsonObject end = doctor.frame("endCollaborationCall");
        end.add("collaboration_id", event.get("collaboration_id"));
        doctor.send(end);
        String ended = AppDriver.application().getString(R.string.receiver_end_call_title);
        // Confirming the end-of-call dialog starts the rating screen for this doctor and event,
        // and the call activity finishes.
        answerDialog(ended, DialogInterface.BUTTON_POSITIVE);
        Intent rating = AppDriver.awaitStarted(RateDoctorActivity.class);
        assertEquals(2, rating.getIntExtra("doctor_id", 0));
        assertEquals(event.get("id").getAsInt(), rating.getIntExtra("event_id", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void patientAgreesToOneExtensionWithChargesAndRefusesTheNext() throws Exception {
        EventsJobTest events = new EventsJobTest();
        JsonObject event = eventUnderway(events, 2, "Telemedicine", "Consultation", 1);
        RemotePeer doctor = patientJoinsFromTheDetail(events);
        for (boolean agree : new boolean[]{true, false}) {
            // The responses already received are counted before each request, so the wait checks
            // for exactly one more; the first pass agrees with status 1, the second refuses with
            // status 0.
            int asked = doctor.received("extendVideoPatientResponse").size();
            doctor.send(doctor.frame("extendCallRequest"));
            // The dialog is matched by its full prompt text, which includes the doctor's name.
            answerDialog("Ann Lee asks to extend the session with charges. Do you agree?",
                    agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
            waitUntil("the doctor answered", () -> doctor.received("extendVideoPatientResponse").size() == asked + 1);
            assertEquals(agree ? 1 : 0, doctor.received("extendVideoPatientResponse").get(asked).get("status").getAsInt());
        }
        // Only the accepted extension is counted.
        assertEquals(1, app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt())
                .get("extend_counter").getAsInt());
    }

    /**
     * The patient joins the started call of the event "Consultation" from its detail, going through
     * the cards first; returns the device of the doctor, who is in the call.
     */
    private RemotePeer patientJoinsFromTheDetail(EventsJobTest events) throws Exception {
        // The doctor's peer joins first, so that a call is running when the patient presses join.
        RemotePeer doctor = new RemotePeer("collaboration", "room-Consultation", 2, app.backend.newSession(2), 2).join();
        EventDetailActivity detail = events.openDetail(AppDriver.PATIENT, AppDriver.PATIENT_PASSWORD, "Consultation");
        resetCalls();
        AppDriver.click(detail.findViewById(R.id.buttonJoin));
        // Joining first starts the payments screen; the test builds it from the started intent and
        // presses proceed.
        Intent pay = AppDriver.awaitStarted(PaymentsActivity.class);
        PaymentsActivity payments = Robolectric.buildActivity(PaymentsActivity.class, pay).setup().get();
        AppDriver.click(payments.findViewById(R.id.proceed));
        // The payments screen's result is handed back to the detail screen by hand, which then
        // opens the call screen.
        Shadows.shadowOf(detail).receiveResult(pay, Shadows.shadowOf(payments).getResultCode(), null);
        screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        return doctor;
    }

    /** The patient's device joins the event's call. */
    private RemotePeer patientJoins() {
        RemotePeer patient = new RemotePeer("collaboration", "room-Consultation", 1, app.backend.newSession(1), 2).join();
        CallDriver.participants(CallDriver.callFragment(screen), 2);
        // Waits until the call is connected as well as for two participants, since extending and
        // ending need a connected call.
        waitUntil("the call connected", () -> CallDriver.callFragment(screen).isCallConnected());
        return patient;
    }

    /** The owner asks to extend the call, with charges (positive) or without. */
    private void askToExtend(int choice) {
        CallDriver.click(screen.findViewById(R.id.extendCall));
        // The extend dialog's positive button means with charges and the negative button without.
        answerDialog(screen.getString(R.string.extend_session), choice);
    }

    /** The patient answers the request to extend that came as the given one (1 the first). */
    private static void patientAnswers(RemotePeer patient, int request, int status) {
        // request is 1-based: for the second request the wait needs two received and the check
        // reads index 1.
        waitUntil("the patient asked", () -> patient.received("extendCallRequest").size() == request);
        // Each request must name user "2", the doctor, as the one asking.
        assertEquals("2", patient.received("extendCallRequest").get(request - 1).get("name").getAsString());
        JsonObject answer = patient.frame("extendVideoPatientResponse");
        answer.addProperty("receiver", "2");
        answer.addProperty("status", status);
        patient.send(answer);
    }

    /** An event whose owner has started its call, accepted by its one invitee. */
    private JsonObject eventUnderway(EventsJobTest events, int owner, String type, String title, int invitee) {
        // EventsJobTest is created by hand and not as a JUnit test, so its app field is set to
        // this test's rule to make it use the same backend.
        ReflectionHelpers.setField(events, "app", app);
        JsonObject event = events.event(owner, type, title, EventsJobTest.soon(), invitee);
        // status_flag 2 is set on the event's first invitee, and the collaboration's state is set
        // to Started.
        event.getAsJsonArray("invitees").get(0).getAsJsonObject().addProperty("status_flag", 2);
        app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt()).addProperty("state", "Started");
        return event;
    }

    private JsonObject colleague() {
        // A deep copy of user 2, so changing the id, userId and email leaves user 2's record as it
        // was.
        JsonObject colleague = app.backend.users().get(2).deepCopy();
        // userId is set as a number and id as a string, so both fields name user 3.
        colleague.addProperty("userId", 3);
        colleague.addProperty("id", "3");
        colleague.addProperty("email", "colleague@example.com");
        return colleague;
    }

    private static void resetCalls() {
        // The call manager is process-wide: a call an earlier test left open is let go first.
        if (BrimetroRTCManager.getInstance() != null) {
            BrimetroRTCManager.getInstance().unregisterListener();
            BrimetroRTCManager.getInstance().resetRTCManager();
        }
        CallDriver.frontCamera();
    }

    /**
     * The call activity of the current test; set by startedCall, patientJoinsFromTheDetail or the
     * handover test, and read by the helpers that run after them.
     */
    private BrimetroCallActivity screen;

    private JsonObject startedCall() throws Exception {
        EventsJobTest events = new EventsJobTest();
        ReflectionHelpers.setField(events, "app", app);
        // The doctor, user 2, owns the event, and the patient, user 1, is its one invitee.
        JsonObject event = events.event(2, "Telemedicine", "Consultation", EventsJobTest.soon(), 1);
        JsonObject card = new JsonObject();
        card.addProperty("user_id", 1);
        // A card row for user 1 is added before the detail screen opens.
        app.backend.table("cards", "id").insert(card);
        EventDetailActivity detail = events.openDetail(AppDriver.DOCTOR, AppDriver.DOCTOR_PASSWORD, "Consultation");
        resetCalls();
        // buttonAccept on the owner's detail screen starts the event's call.
        AppDriver.click(detail.findViewById(R.id.buttonAccept));
        screen = AppDriver.open(BrimetroCallActivity.class);
        CallDriver.callFragment(screen);
        waitUntil("the doctor in the event's room", () -> app.signalling.room("room-Consultation") != null
                && app.signalling.room("room-Consultation").members.get(2).joined);
        // Starting the call sets the collaboration's state to Started in the backend.
        assertEquals("Started", app.backend.table("collaborations", "id").get(event.get("collaboration_id").getAsInt()).get("state").getAsString());
        return event;
    }
}
