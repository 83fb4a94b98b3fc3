/*
 * Holds one type entry: a fixed id and label plus a mutable status.
 */
package app.talnetec.com.talnetec.ui.community.seckill.bean

data class SkillTypeBean(val id: Int, var status: Int, val typeStr: String) {
}
