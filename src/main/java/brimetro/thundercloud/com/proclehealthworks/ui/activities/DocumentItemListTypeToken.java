/*
 * Gson type token that keeps the generic type List of DocumentItemInfo available at runtime for
 * parsing JSON arrays.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;

class DocumentItemListTypeToken extends TypeToken<List<DocumentItemInfo>> {
    DocumentItemListTypeToken(LegalDocumentActivity activity) {
    }
}
