/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the app only
 * names transceivers in an observer callback (Unified Plan), which this stand-in never makes.
 */
package org.webrtc;

/**
 * This class is empty, whereas WebRTC's transceiver gives its sender, receiver and direction.
 */
public class RtpTransceiver {
}
