/* Stand-in for librestreaming's fish-eye filter (me.lake.librestreaming, OpenGL filters not runnable here). */
package me.lake.librestreaming.ws.filter.hardfilter;

import me.lake.librestreaming.filter.hardvideofilter.BaseHardVideoFilter;

public class FishEyeFilterHard extends BaseHardVideoFilter {
}
