/*
 * Wraps a mutable list of home banner beans as a single data value.
 */
package app.talnetec.com.talnetec.ui.newhome

import app.talnetec.com.talnetec.data.HomeBannerBean

data class BannerData(var list: MutableList<HomeBannerBean>)
