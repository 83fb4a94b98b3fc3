/*
 * Holds a replaceable list of home banner beans as one value.
 */
package app.talnetec.com.talnetec.ui.newhomeRec

import app.talnetec.com.talnetec.data.HomeBannerBean

data class BannerData(var list:List<HomeBannerBean>)
