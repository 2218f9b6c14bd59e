/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: the app only
 * names data channels in an observer callback, and this stand-in never opens one.
 */
package org.webrtc;

/**
 * Lacks all the library's methods, such as send().
 */
public class DataChannel {
}
