/*
 * Captures the generic type List<DocumentItemInfo> so Gson can build typed elements despite
 * erasure; the constructor argument is not stored.
 */
package brimetro.thundercloud.com.proclehealthworks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;

class DocumentItemListType extends TypeToken<List<DocumentItemInfo>> {
    DocumentItemListType(UserActivationActivity userActivationActivity) {
    }
}
