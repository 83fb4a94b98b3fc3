/* Stand-in for librestreaming's StreamAVOption (me.lake.librestreaming): the stream's settings. */
package me.lake.librestreaming.ws;

/**
 * Only the address is kept here; librestreaming's option also carries the camera, preview size and
 * video encoding settings.
 */
public class StreamAVOption {
    public String streamUrl;
}
