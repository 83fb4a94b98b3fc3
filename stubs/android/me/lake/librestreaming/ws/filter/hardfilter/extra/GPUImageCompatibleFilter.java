/* Stand-in for librestreaming's GPUImageCompatibleFilter (me.lake.librestreaming, OpenGL filters not runnable here): a GPUImage filter used as a stream filter. */
package me.lake.librestreaming.ws.filter.hardfilter.extra;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class GPUImageCompatibleFilter<T extends GPUImageFilter> extends BaseHardVideoFilter {
    private final T gpuImageFilter;

    public GPUImageCompatibleFilter(T gpuImageFilter) {
        this.gpuImageFilter = gpuImageFilter;
    }

    public T getGPUImageFilter() {
        return gpuImageFilter;
    }
}
