/*
 * TextView extensions show prices through the rmb_X and rmb_start string resources and pass
 * spannable variants to SpannableHelper with SIZE items for "¥" and "起". They also toggle favorite
 * icons drawn on the left. Each price function handles non-positive values on its own, with a
 * literal zero string in some and empty text in others. The icon functions set isSelected, pick
 * one of two mipmap drawables, give it explicit bounds and attach it.
 */
package app.talnetec.com.talnetec.utils

import android.graphics.Paint
import android.widget.TextView

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ConvertUtils
import com.dc.spannablehelper.ChangeItem
import com.dc.spannablehelper.SpannableHelper

/**
 * 设置TextView 金额字体大小
 */
fun TextView.setTextPriceSize(price: Double) {
    // Non-positive prices get a fixed "¥0.00" and skip the spannable step. Other prices are
    // formatted by rmb_X, and a SIZE item of 32 for "¥" is added before build().
    if (price <= 0) {
        this.text = "¥0.00"
    } else {
        val context_format = this!!.context.resources.getString(R.string.rmb_X, price)
        SpannableHelper.with(this, context_format)
                .apply {
                    addChangeItem(ChangeItem("¥", ChangeItem.Type.SIZE, 32))
                }
                .build()
    }
}


/**
 * 设置TextView 金额字体大小
 */
fun TextView.setTextPriceSize(price: Double,size: Int) {
    // Unlike the one-argument overload, non-positive prices clear the text, and size replaces the
    // fixed 32 for the "¥" item.
    if (price <= 0) {
        this.text = ""
    } else {
        val context_format = this!!.context.resources.getString(R.string.rmb_X, price)
        SpannableHelper.with(this, context_format)
                .apply {
                    addChangeItem(ChangeItem("¥", ChangeItem.Type.SIZE, size))
                }
                .build()
    }
}

/**
 * 设置TextView 金额文本
 */
fun TextView.setTextPrice(price: Double) {
    // Only negative prices clear the text. Exactly 0.0 gets a literal string, and positive values
    // use rmb_X without spans.
    if (price < 0) {
        this.text = ""
    } else {
        if (price == 0.0){
            this.text = "￥0.00"
        }else{
            var context_format = this!!.context.resources.getString(R.string.rmb_X, price)
            this.text = context_format
        }
    }
}

/**
 * 设置TextView 带删除线的金额文本
 */
fun TextView.setTextPriceFlag(price: Double) {
    if (price <= 0) {
        this.text = ""
    } else {
        // Assigning flags replaces all existing paint flags with strike-through alone, which is
        // why anti-aliasing is switched back on right after.
        this.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间横线
        this.paint.isAntiAlias =  true //抗锯齿
        var context_format = this!!.context.resources.getString(R.string.rmb_X, price)
        this.text = context_format
    }

}

/**
 * 详情菜单 金额字体大小
 */
fun TextView.setTextPriceToPanel(price: Double) {
    if (price <= 0) {
        this.text = ""
    } else {
        // rmb_start is used here instead of rmb_X, with size 32 items for both "¥" and "起".
        val context_format = this!!.resources.getString(R.string.rmb_start, price)
        SpannableHelper.with(this, context_format)
                .apply {
                    addChangeItem(ChangeItem("¥", ChangeItem.Type.SIZE, 32))
                    addChangeItem(ChangeItem("起", ChangeItem.Type.SIZE, 32))
                }
                .build()
    }
}




fun TextView.setDrawableLeftRed(isCheck: Boolean){
    this.isSelected = isCheck
    val drawable = if (isCheck){
        this.resources.getDrawable(R.mipmap.icon_favorite_green_select)
    }else{
        this.resources.getDrawable(R.mipmap.icon_favorite_green_un_select)
    }
    // setCompoundDrawables draws using the drawable's own bounds, so setBounds must run first.
    // dp2px turns 18 by 17 dp into pixels, the same drawables and size as setDrawableLeftGreen.
    drawable.setBounds(0, 0, ConvertUtils.dp2px(18f), ConvertUtils.dp2px(17f))
    this.setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setDrawableLeftWhite(isCheck: Boolean){
    this.isSelected = isCheck
    val drawable = if (isCheck){
        // This variant also replaces the text with a favorited or not-favorited label that matches
        // the state.
        this.text = "已收藏"
        this.resources.getDrawable(R.mipmap.icon_favorite_white_select)
    }else{
        this.text = "未收藏"
        this.resources.getDrawable(R.mipmap.icon_favorite_white_un_select)
    }
    // Square 17 by 17 dp bounds, set before attaching for the same reason as the other icon
    // functions.
    drawable.setBounds(0, 0, ConvertUtils.dp2px(17f), ConvertUtils.dp2px(17f))
    this.setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setDrawableLeftGreen(isCheck: Boolean){
    this.isSelected = isCheck
    val drawable = if (isCheck){
        this.resources.getDrawable(R.mipmap.icon_favorite_green_select)
    }else{
        this.resources.getDrawable(R.mipmap.icon_favorite_green_un_select)
    }
    drawable.setBounds(0, 0, ConvertUtils.dp2px(18f), ConvertUtils.dp2px(17f))
    this.setCompoundDrawables(drawable, null, null, null)
}
