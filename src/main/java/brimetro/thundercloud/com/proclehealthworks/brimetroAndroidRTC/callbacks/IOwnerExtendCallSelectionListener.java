/*
 * Receives the owner's choice to extend a call with or without charges.
 */
package brimetro.thundercloud.com.proclehealthworks.brimetroAndroidRTC.callbacks;

public interface IOwnerExtendCallSelectionListener {
    void onExtendCallWithoutCharges();

    void onExtendCallWithCharges();
}
