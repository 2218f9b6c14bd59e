/*
 * Declares an empty class with no fields, so deserializing into it keeps nothing.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.response;

public class GetFeedDataResponse {
}
