/*
 * Keeps note tags in static state that serves one screen at a time. init binds a text input, a
 * flex container of tag views and a map from generated keys to tag text, and it must run first.
 * Pressing Enter in the input splits the text on commas and adds each new piece through addTag,
 * which inflates a chip view and records it in the map; a chip's delete icon removes both.
 * getTagsText joins the stored tags and any text still typed into one comma-separated string.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import common.util.text.strings.StringUtils;
import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.ui.BrimetroApplication;

/**
 * Utility class used for managing the tags in Notes design.
 */
public class NoteTagManager {
    public static EditText tagInput;
    public static FlexboxLayout tagContainer;
    /**
     * Insertion-ordered map from a random key, stored as the chip's delete-icon tag, to the tag
     * text; its order matches the order in which chips were added.
     */
    public static LinkedHashMap<String, String> tagValues;
    /**
     * Set by init; when false, newly added chips get no delete handler.
     */
    public static boolean removable;

    public static View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the Enter key-down event. Returning true consumes the event so no line
            // break is typed, while other keys return false and pass through.
            if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                // Perform action on key press
                String tagText = StringUtils.getText(tagInput);

                if (TextUtils.isEmpty(tagText))
                    return true;

                // Each comma piece is added unless it is empty or already present as an exact,
                // case-sensitive value. Example: "a,,b,a" adds "a" and "b" once each, because
                // addTag stores "a" before the last piece is checked.
                if (tagText.contains(",")) {
                    String[] temp = tagText.split(",");

                    for (int i = 0; i < temp.length; i++)
                        if (!TextUtils.isEmpty(temp[i]) && !tagValues.containsValue(temp[i]))
                            addTag(temp[i]);
                } else if (!TextUtils.isEmpty(tagText) && !tagValues.containsValue(tagText))
                    addTag(tagText);

                // Clearing the input keeps getTagsText from counting the same text a second time.
                tagInput.setText("");

                return true;
            }

            return false;
        }
    };

    public static void addTag(String t) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        View multiTagView = View.inflate(BrimetroApplication.getAppContext(), R.layout.note_tags_custom_layout, null);
        // Margins are raw pixels: 10 on the left, top and right, and none below.
        layoutParams.setMargins(10, 10, 10, 0);
        TextView newTag = (TextView) multiTagView.findViewById(R.id.noteTagTextView);
        multiTagView.setLayoutParams(layoutParams);
        newTag.setText(t);
        ImageView deteleImg = (ImageView) multiTagView.findViewById(R.id.noteTageDeleteImageView);

        // Bound only when removable. The delete icon's parent must be a LinearLayout; it is
        // removed from the container together with the map entry found by the icon's tag.
        if (removable)
            deteleImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinearLayout layout = (LinearLayout) v.getParent();
                    tagContainer.removeView(layout);
                    String key = (String) v.getTag();
                    tagValues.remove(key);
                }
            });

        // A fresh UUID for each chip gives every chip its own map entry, even when two chips have
        // the same text.
        String key = AppUtils.generateUuid();

        deteleImg.setTag(key);

        tagValues.put(key, t);
        tagContainer.addView(multiTagView);
    }

    /**
     * Joins the trimmed stored tags in insertion order with commas, then appends the input's text
     * split on commas, without trimming. Example: tags "x" and " y " with input "z,w" give
     * "x,y,z,w"; an empty input gives just "x,y".
     */
    public static String getTagsText() {
        Iterator it = tagValues.entrySet().iterator();
        String temp = "";
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            System.out.println(pair.getKey() + " = " + pair.getValue());
            temp += pair.getValue().toString().trim();

            if (it.hasNext())
                temp = StringUtils.concat(temp, ",");
        }

        if (!StringUtils.getText(tagInput).isEmpty()) {
            // If the previous string isn't empty then separate it
            // with comma from the new string.
            if (temp.length() != 0)
                temp = StringUtils.concat(temp, ",");

            String inputTags = StringUtils.getText(tagInput);

            if (inputTags.contains(",")) {
                String[] otherTags = inputTags.split(",");

                for (int i = 0; i < otherTags.length; i++) {
                    temp = StringUtils.newBuilder(temp).append(otherTags[i]).toString();

                    if (i < otherTags.length - 1)
                        temp = StringUtils.concat(temp, ",");
                }
            } else {
                temp = StringUtils.concat(temp, inputTags);
            }
        }

        return temp;
    }

    /**
     * Must be called before the key listener fires or tags are added. The previously held map is
     * cleared before the new one is stored, so passing the same map object again empties it.
     */
    public static void init(EditText contentInputIn, FlexboxLayout tagContainerIn, LinkedHashMap<String, String> tagValuesIn,
                            boolean removableIn) {

        NoteTagManager.tagInput = contentInputIn;
        NoteTagManager.removable = removableIn;
        NoteTagManager.tagContainer = tagContainerIn;
        NoteTagManager.tagInput.setOnKeyListener(keyListener);

        if (NoteTagManager.tagValues != null)
            NoteTagManager.tagValues.clear();

        NoteTagManager.tagValues = tagValuesIn;
    }
}
