/*
 * Turns the Enter key in the tag text field into tags on a SaveChatSessionFragment. On key-down it
 * adds each non-empty entry as a tag view and then clears the field.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class TagInputKeyListener implements View.OnKeyListener {
    final SaveChatSessionFragment fragment;

    TagInputKeyListener(SaveChatSessionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
// If the event is a key-down event on the "enter" button
        if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
// Add every comma-separated, non-empty entry as a tag
            String text = fragment.edTag.getText().toString();
            if (text.contains(",")) {
                // For example "a,,b" splits into "a", "" and "b", and the empty middle entry is
                // skipped. Entries are not trimmed, so " b" keeps its space.
                String[] values = text.split(",");
                for (int i = 0; i < values.length; i++) {
                    if (!TextUtils.isEmpty(values[i]))
                        fragment.addTagView(values[i]);
                }
            } else {
                if (!TextUtils.isEmpty(text)) {
                    fragment.addTagView(text);
                }
            }
            fragment.edTag.setText("");
            return true;
        }
        // Other keys and key-up events return false, so the field still handles them normally.
        return false;
    }
}
