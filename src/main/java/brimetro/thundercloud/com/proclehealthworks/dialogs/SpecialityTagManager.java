/*
 * Turns comma-terminated text in an autocomplete input into speciality tag chips, held in static
 * state for one screen. init stores the input, the chip container and the suggestion lists, then
 * starts selectedSpecialities from the user's saved specialities and draws a chip for each. Every
 * text change goes through onTagInputChanged. It resolves the typed name to a suggested model or a
 * new one and, if the name is not yet selected, records it and adds a chip via addTagView. A
 * chip's delete icon calls removeTag, which drops the matching selected entry and the key-to-name
 * mapping.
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
import brimetro.thundercloud.com.proclehealthworks.communication.response.SpecialityModel;
import brimetro.thundercloud.com.proclehealthworks.model.UserInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

/**
 * This class is used to manage tags in the speciality view,
 * where a user can add his/her speciality.
 * <br><br>
 * Upon entering proper inputs, a tag view is added which
 * has a delete button to delete a tag.
 */
public class SpecialityTagManager {
    private static AutoCompleteTextView tagInput;
    private static FlexboxLayout tagContainer;
    /**
     * Runs parallel to specialities: the index of a matching name is used to fetch the model at
     * the same position in that list.
     */
    private static ArrayList<String> specialityNames;
    private static List<SpecialityModel> specialities;
    private static UserInfo userInfo;
    /**
     * Specialities currently chosen. Names added through onTagInputChanged are compared ignoring
     * case, so that path never adds a second entry with the same name.
     */
    public static List<SpecialityModel> selectedSpecialities;
    /**
     * Maps each chip's random key to its displayed name; init does not reset it.
     */
    private static LinkedHashMap<String, String> tagIdToName = new LinkedHashMap<>();

    private static TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Checking if user inputs "," comma or not,
            // if not then return without doing anything.
            onTagInputChanged(editable.toString());
        }
    };

    /**
     * Removes the first selected speciality whose name equals the chip's name ignoring case, then
     * forgets the key. The key must still be in the map, or the lookup returns null and the
     * comparison throws.
     */
    static void removeTag(String tagId) {
        for (int i = 0; i < selectedSpecialities.size(); i++)
            if (selectedSpecialities.get(i).getSpecialityName()
                    .toLowerCase()
                    .equals(tagIdToName.get(tagId).toLowerCase())) {
                selectedSpecialities.remove(i);
                break;
            }

        tagIdToName.remove(tagId);
    }

    public static void onTagInputChanged(String s) {
        String input = s;
        // Does nothing until the text ends with a comma. All commas are then removed, so "Cardio,"
        // gives "Cardio" and "Car,dio," gives "Cardio".
        if (!input.endsWith(","))
            return;

        input = input.replace(",", "");

        SpecialityModel model = null;

        // Checking if this speciality belongs to the suggestion list.
        int suggestionIndex = -1;

        // A case-insensitive match in the names list reuses the existing model; otherwise a new
        // model holding only the typed name is created.
        for (int i = 0; i < specialityNames.size(); i++)
            if (specialityNames.get(i).toLowerCase().equals(input.toLowerCase())) {
                suggestionIndex = i;
                break;
            }

        if (suggestionIndex >= 0)
            model = specialities.get(suggestionIndex);
        else {
            model = new SpecialityModel();
            model.setSpecialityName(input);
        }

        // Checking if this value already exists or not.
        int i = -1;

        for (int j = 0; j < selectedSpecialities.size(); j++)
            if (selectedSpecialities.get(j).getSpecialityName().toLowerCase().equals(model.getSpecialityName().toLowerCase())) {
                i = j;
                break;
            }

        // A name is added and drawn only if it is not yet selected, ignoring case; a duplicate is
        // dropped without notice.
        if (i == -1) {
            selectedSpecialities.add(model);
            SpecialityTagManager.addTagView(model.getSpecialityName());
        }

        // Clearing the input fires the watcher again with an empty string, which returns at the
        // comma check.
        tagInput.setText("");
    }

    private static void addTagView(String input) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        View multiTagView = View.inflate(BrimetroApplication.getAppContext(), R.layout.note_tags_custom_layout, null);
        // Margins are raw pixels: 10 on the left, top and right, and none at the bottom.
        layoutParams.setMargins(10, 10, 10, 0);
        TextView newTag = (TextView) multiTagView.findViewById(R.id.noteTagTextView);
        multiTagView.setLayoutParams(layoutParams);
        newTag.setText(input);
        ImageView deleteImg = (ImageView) multiTagView.findViewById(R.id.noteTageDeleteImageView);

        // Every chip here gets a delete handler; the delete icon's parent must be a LinearLayout.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout layout = (LinearLayout) v.getParent();
                tagContainer.removeView(layout);
                removeTag((String) v.getTag());
            }
        });

        String key = AppUtils.generateUuid();

        deleteImg.setTag(key);
        tagIdToName.put(key, input);
        tagContainer.addView(multiTagView);
    }

    /**
     * Each call adds the shared watcher to the given input and replaces selectedSpecialities with
     * a new list seeded from the user's saved specialities, drawing one chip for each.
     * getUserSpecialities must not return null.
     */
    public static void init(AutoCompleteTextView tagInput, FlexboxLayout tagContainerIn, List<SpecialityModel> specialityList, ArrayList<String> specialityNamesIn, UserInfo userInfo) {
        SpecialityTagManager.tagInput = tagInput;
        SpecialityTagManager.tagInput.addTextChangedListener(textWatcher);
        SpecialityTagManager.tagContainer = tagContainerIn;
        SpecialityTagManager.specialityNames = specialityNamesIn;
        SpecialityTagManager.specialities = specialityList;
        SpecialityTagManager.userInfo = userInfo;
        SpecialityTagManager.selectedSpecialities = new ArrayList<>();

        if (SpecialityTagManager.userInfo.getUserSpecialities().size() > 0) {
            selectedSpecialities.addAll(SpecialityTagManager.userInfo.getUserSpecialities());

            for (SpecialityModel model : selectedSpecialities)
                addTagView(model.getSpecialityName());
        }
    }
}
