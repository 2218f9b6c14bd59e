/*
 * Lists three legal page kinds: disclaimer, terms of use and release content form.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

public enum LegalPageType {
    DISCLAIMER, TERMS_OF_USE, RELEASE_CONTENT_FORM
}
