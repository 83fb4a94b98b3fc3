/*
 * Immutable value holding one category's icon, id, level, parent id and sort number.
 */
package app.talnetec.com.talnetec.ui.sort.bean

data class AllRootCategory(val icon:String,val id:Int,val level:Int,val name:String,val parentId:Int,val sortNo:Int)
