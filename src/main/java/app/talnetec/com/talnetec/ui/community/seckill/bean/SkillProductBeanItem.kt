/*
 * Groups seckill products under shared seconds, status and type values.
 */
package app.talnetec.com.talnetec.ui.community.seckill.bean

/**
 * choose is the only var, so it can change in place.
 */
data class SkillProductBeanItem(
    val productSeckillList: List<ProductSeckill>,
    val seconds: Int,
    val status: Int,
    val type: Int,
    var choose:Boolean,
    val typeDesc: String
)
