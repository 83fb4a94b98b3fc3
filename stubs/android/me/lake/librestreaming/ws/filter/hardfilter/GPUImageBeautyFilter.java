/*
 * Stand-in for librestreaming's beauty (skin smoothing) filter (me.lake.librestreaming). It is a
 * GPUImage 1.x filter; with no GL context here it keeps GPUImageFilter's pass-through shaders.
 */
package me.lake.librestreaming.ws.filter.hardfilter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageBeautyFilter extends GPUImageFilter {
}
