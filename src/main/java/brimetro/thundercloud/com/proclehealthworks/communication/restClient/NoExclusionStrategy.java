/*
 * A Gson exclusion strategy that excludes nothing, so every field and class takes part in
 * serialization.
 */
package brimetro.thundercloud.com.proclehealthworks.communication.restClient;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

class NoExclusionStrategy implements ExclusionStrategy {

  @Override
  public boolean shouldSkipField(FieldAttributes f) {
    return false;
  }

  @Override
  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
