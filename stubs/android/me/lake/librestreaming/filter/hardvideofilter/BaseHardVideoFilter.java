/* Stand-in for librestreaming's BaseHardVideoFilter (me.lake.librestreaming; the real filters draw with OpenGL on the camera frames, which can't run here): a filter the preview keeps. */
package me.lake.librestreaming.filter.hardvideofilter;

public class BaseHardVideoFilter {
}
