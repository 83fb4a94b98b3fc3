/* Stand-in for the SVGA player's SVGACallback (com.opensource.svgaplayer): hears when an animation ends. */
package com.opensource.svgaplayer;

/**
 * Declares only onFinished, unlike the SVGA player's own interface, which also declares onPause,
 * onRepeat and onStep.
 */
public interface SVGACallback {
    void onFinished();
}
