/*
 * Keeps the affiliation tags for one screen in static state: the text field, the tag layout, the
 * known affiliations with their names, and the user's current selection. bind must run first: it
 * stores these, attaches the text watcher, and adds a chip for each affiliation the user already
 * has. Typing a comma sends the text through handleTagInput, which matches it against a known name
 * or makes a new affiliation, adds it when not yet selected, and draws a chip. A chip's delete
 * button removes its view and, through a random id, its entry in selectedAffiliations.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.response.UserAffiliationResponse;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

public class AffiliationFlexBinder {
    public static List<UserAffiliationResponse> selectedAffiliations;
    /**
     * Maps the random id stored on each chip's delete button to the chip's text, so removeTag can
     * find which selected affiliation to drop.
     */
    private static LinkedHashMap<String, String> tagIdToName = new LinkedHashMap<>();
    private static ArrayList<String> tagNames;
    private static List<UserAffiliationResponse> allAffiliations;
    private static AutoCompleteTextView autoCompleteTextView;
    private static FlexboxLayout flexboxLayout;
    private static UserInfo userInfo;


    private static TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is cleared at the end of handleTagInput, which fires this watcher again
            // with an empty string; that call does nothing because an empty string does not end
            // with a comma.
            handleTagInput(s.toString());
        }
    };

    static void removeTag(String tagId) {
        // remove from selected affiliations list
        for (int i = 0; i < selectedAffiliations.size(); i++) {
            // The match ignores case, and only the first match is removed. tagId must still be in
            // tagIdToName, or get returns null here.
            if (selectedAffiliations.get(i).getName().toLowerCase().equals(tagIdToName.get(tagId).toLowerCase())) {
                selectedAffiliations.remove(i);
                break;
            }
        }

        // remove tag from the id-to-name map
        tagIdToName.remove(tagId);
    }

    public static void handleTagInput(String s) {
        if (s.endsWith(",")) {
            // remove the comma
            s = s.replace(",", "");

            // check if this name identifies one of the known affiliations
            int index = -1;
            for (int i = 0; i < tagNames.size(); i++) {
                // The index found in tagNames is used to read allAffiliations, so the two lists
                // must hold the same items in the same order.
                if (tagNames.get(i).toLowerCase().equals(s.toLowerCase())) {
                    index = i;
                    break;
                }
            }

            UserAffiliationResponse itemToAdd;

            if (index >= 0) {
                // use the known affiliation
                itemToAdd = allAffiliations.get(index);
            } else {
                // A name with no known match becomes a new affiliation that has only its name set.
                itemToAdd = new UserAffiliationResponse();
                itemToAdd.setName(s);
            }

            index = -1;
            for (int i = 0; i < selectedAffiliations.size(); i++) {
                // The duplicate check also ignores case, so typing "Cardio," after "cardio" adds
                // nothing but still clears the field.
                if (selectedAffiliations.get(i).getName().toLowerCase().equals(itemToAdd.getName().toLowerCase())) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {  // not already added to list of selected tags
                selectedAffiliations.add(itemToAdd);

                addTagView(itemToAdd.getName());
            }

            // reset the autocomplete textview
            autoCompleteTextView.setText("");
        }
    }

    private static void addTagView(String tagName) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View v = View.inflate(BrimetroApplication.getAppContext(), R.layout.note_tags_custom_layout, null);
        // These margins are raw pixels, not density-independent units.
        layoutParams.setMargins(10, 10, 10, 0);
        TextView textView = (TextView) v.findViewById(R.id.noteTagTextView);
        v.setLayoutParams(layoutParams);
        textView.setText(tagName);
        ImageView deleteButton = (ImageView) v.findViewById(R.id.noteTageDeleteImageView);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is the delete button, and its parent is taken to be the
                // inflated LinearLayout root that was added to the flexbox.
                LinearLayout l = (LinearLayout) v.getParent();
                flexboxLayout.removeView(l);
                removeTag((String) v.getTag());
            }
        });

        // Each chip gets a fresh id, so two chips showing the same text still map to separate
        // entries.
        String tagId = AppUtils.generateUuid();
        deleteButton.setTag(tagId);
        tagIdToName.put(tagId, tagName);
        flexboxLayout.addView(v);
    }

    public static void bind(
            AutoCompleteTextView autoCompleteTextView,
            FlexboxLayout flexboxLayout,
            List<UserAffiliationResponse> allSpecialities,
            ArrayList<String> specialityNames,
            UserInfo specialities) {

        AffiliationFlexBinder.autoCompleteTextView = autoCompleteTextView;
        // Every call to bind adds the shared watcher to the given field again.
        autoCompleteTextView.addTextChangedListener(textWatcher);
        AffiliationFlexBinder.flexboxLayout = flexboxLayout;
        AffiliationFlexBinder.tagNames = specialityNames;
        AffiliationFlexBinder.allAffiliations = allSpecialities;
        AffiliationFlexBinder.userInfo = specialities;

        // Each bind starts a new list; callers read the result from this public field.
        selectedAffiliations = new ArrayList<>();

        // Checks the affiliations list for presence and emptiness, then copies it.
        if (userInfo.getUserAffiliations() != null && userInfo.getUserAffiliations().size() > 0) {
            selectedAffiliations.addAll(userInfo.getUserAffiliations());

            // Chips for affiliations the user already has go through addTagView as well, so they
            // also get ids and delete handlers.
            for (UserAffiliationResponse item : selectedAffiliations) {
                addTagView(item.getName());
            }


        }
    }
}
