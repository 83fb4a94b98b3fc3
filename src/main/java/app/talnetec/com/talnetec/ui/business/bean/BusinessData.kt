/*
 * Immutable value holding id, name and sortNo; equality compares all three.
 */
package app.talnetec.com.talnetec.ui.business.bean

data class BusinessData(val id:Int,val name:String,val sortNo:Int)
