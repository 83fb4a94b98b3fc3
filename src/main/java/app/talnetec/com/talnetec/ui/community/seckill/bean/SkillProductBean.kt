/*
 * A list of seckill groups, as an ArrayList of SkillProductBeanItem.
 */
package app.talnetec.com.talnetec.ui.community.seckill.bean

class SkillProductBean : ArrayList<SkillProductBeanItem>()
