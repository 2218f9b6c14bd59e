/*
 * Holds one public constant array of seven int values, listed in ascending order.
 */
package brimetro.thundercloud.com.proclehealthworks;

public final class StyleableAttrs {
    public static final int[] ids = new int[]{
      2130968798,
      2130968799,
      2130968834,
      2130968839,
      2130969004,
      2130969147,
      2130969221
    };
}
