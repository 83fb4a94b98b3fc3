/*
 * Extension functions set a Button's or TextView's enabled state, and sometimes its label, from
 * stock, price or purchase-quantity bounds. Across the stock overloads, a null stock means stock
 * is not tracked and zero or below means sold out.
 */
package app.talnetec.com.talnetec.utils

import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

/**
 * Delegates to the (Int?, Boolean) overload with showToast false, so a sold-out stock sets the
 * label but shows no toast.
 */
fun Button.setEnableType(stockCount: Int?) {
    setEnableType(stockCount, false)
}

/**
 * Null stock lets price alone decide; positive stock also defers to price, and in both cases the
 * text is left as it was.
 */
fun Button.setEnableType(stockCount: Int?, price: Double) {
    if (stockCount == null) {
        isEnabled = price > 0
    } else if (stockCount <= 0) {
        isEnabled = false
        text = "已售馨"
    } else {
        isEnabled = price > 0
    }
}

fun Button.setEnableType(minNum: Int?, limitNum: Int?, mBuyNum: Int) {
    if (minNum != null && limitNum != null) {
        // Only quantities strictly between the bounds reach this branch; equal to either bound
        // falls to the else and stays enabled, e.g. min 2, limit 5, buy 2 gives the buy label.
        if (mBuyNum > minNum && mBuyNum < limitNum) {
            isEnabled = true
            text = "立即购买"
        } else if (mBuyNum < minNum) {
            isEnabled = false
            text = "${minNum}份起送"
        } else if (mBuyNum > limitNum) {
            isEnabled = false
            text = "限购${limitNum}份"
        } else {
            isEnabled = true
            text = "立即购买"
        }
    } else {
        isEnabled = true
        text = "立即购买"
    }
}

/**
 * Applies the same bound rule as the three-argument setEnableType but never changes the text.
 */
fun Button.setEnableType2(minNum: Int?, limitNum: Int?, mBuyNum: Int) {
    if (minNum != null && limitNum != null) {
        if (mBuyNum > minNum && mBuyNum < limitNum) {
            isEnabled = true
        } else if (mBuyNum < minNum) {
            isEnabled = false
        } else if (mBuyNum > limitNum) {
            isEnabled = false
        } else {
            isEnabled = true
        }
    } else {
        isEnabled = true
    }
}

/**
 * Same rule as the (Int?, Double) overload, except the sold-out label is written only when
 * isUpdateText is true.
 */
fun Button.setEnableType(stockCount: Int?, price: Double, isUpdateText: Boolean) {
    if (stockCount == null) {
        isEnabled = price > 0
    } else if (stockCount <= 0) {
        isEnabled = false
        if(isUpdateText) text = "已售馨"
    } else {
        isEnabled = price > 0
    }
}

/**
 * Price is not considered here: null or positive stock enables, zero or below disables, sets the
 * sold-out label and optionally shows a long toast.
 */
fun Button.setEnableType(stockCount: Int?, showToast: Boolean) {
    isEnabled = stockCount != 0
    if (stockCount == null) {
        isEnabled = true
    } else if (stockCount <= 0) {
        isEnabled = false
        text = "已售馨"
        if(showToast) ToastUtils.showLong("已售馨")
    } else {
        isEnabled = true
    }
}


/**
 * TextView copy of the Button (Int?, Double) stock and price rule.
 */
fun TextView.setEnableType(stockCount: Int?, price: Double) {
    if (stockCount == null) {
        isEnabled = price > 0
    } else if (stockCount <= 0) {
        isEnabled = false
        text = "已售馨"
    } else {
        isEnabled = price > 0
    }
}
