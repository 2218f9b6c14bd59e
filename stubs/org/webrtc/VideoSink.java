/*
 * Stand-in for Google's WebRTC (a device and a renderer), which can't be had here: something a
 * video track can be attached to, such as a SurfaceViewRenderer. No frames flow in this stand-in,
 * so a sink is only attached and detached.
 */
package org.webrtc;

/**
 * This interface is empty, whereas WebRTC's VideoSink has onFrame, through which a track hands
 * over each frame.
 */
public interface VideoSink {
}
