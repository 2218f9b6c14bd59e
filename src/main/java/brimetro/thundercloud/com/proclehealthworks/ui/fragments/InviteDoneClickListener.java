/*
 * Handles the invite screen's done button according to the hosting activity. Event-creation, chat
 * and call hosts get each selected displayed circle passed to the fragment's listener, and then
 * the screen goes back. An InviteMembersActivity host submits the invitation and stays on the
 * screen, and any other host just goes back.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.view.View;

import brimetro.thundercloud.com.proclehealthworks.model.Circle;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.CreateEventActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.InviteMembersActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroCallActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatActivity;

class InviteDoneClickListener implements View.OnClickListener {
   final InviteMembersFragment fragment;

   InviteDoneClickListener(InviteMembersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      if(!(this.fragment.getActivity() instanceof CreateEventActivity) && !(this.fragment.getActivity() instanceof BrimetroChatActivity) && !(this.fragment.getActivity() instanceof BrimetroCallActivity)) {
         if(this.fragment.getActivity() instanceof InviteMembersActivity) {
            ((InviteMembersActivity)this.fragment.getActivity()).submitInvitation();
            return;
         }
      } else {
         for (Circle circle : this.fragment.displayedCircles) {
            // A picker that the system restored has no listener, so its selection goes nowhere.
            if(circle.isSelected() && this.fragment.listener != null) {
               this.fragment.listener.onCircleSelected(circle);
            }
         }
      }

      // Reached by every host except InviteMembersActivity, which returns above.
      this.fragment.getActivity().onBackPressed();
   }
}
