/*
 * Turns text in the tag field into tag views when Enter is pressed. On key-down of Enter, it
 * splits the field's text on commas, adds each non-empty piece through addTagView and then clears
 * the field. Returning true consumes Enter key-down even when the field is empty; every other key
 * or action returns false.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import common.util.text.strings.StringUtils;

class TagInputKeyListener implements View.OnKeyListener {
   final BrimetroChatDocumentDetailsActivity activity;

   TagInputKeyListener(BrimetroChatDocumentDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Enter key pressed: add the typed tags, comma separated ones one by one
      if (event.getAction() == 0 && keyCode == 66) {
         String text = StringUtils.getText(this.activity.edTags);
         if (!TextUtils.isEmpty(text)) {
            if (text.contains(",")) {
               // For example, "a,,b" splits into "a", "", "b", and only "a" and "b" become tags.
               // Pieces are not trimmed, so " " becomes a tag.
               String[] tags = text.split(",");
               int index = 0;

               while(true) {
                  if (index >= tags.length) {
                     break;
                  }

                  if (!TextUtils.isEmpty(tags[index])) {
                     this.activity.addTagView(tags[index]);
                  }

                  ++index;
               }
            } else if (!TextUtils.isEmpty(text)) {
               this.activity.addTagView(text);
            }

            // The field is cleared only when it held text.
            this.activity.edTags.setText("");
         }

         return true;
      } else {
         return false;
      }
   }
}
