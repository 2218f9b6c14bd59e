/*
 * Three media kinds, each carrying its lowercase name as a string value.
 */
package brimetro.thundercloud.com.proclehealthworks.dialogs;

public enum MediaType {
    AUDIO("audio"),
    VIDEO("video"),
    BROADCAST("broadcast");

    public String value;

    MediaType(String v) {
        value = v;
    }
}
