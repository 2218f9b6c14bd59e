/*
 * A sink that receives a value under an event name.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

public interface ValueStore {

   void store(String EventName, Object val);
}
