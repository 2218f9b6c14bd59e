/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the app only
 * names this event in an observer callback; this stand-in has one candidate pair and never
 * changes it.
 */
package org.webrtc;

/**
 * Has none of the library's fields.
 */
public final class CandidatePairChangeEvent {
}
