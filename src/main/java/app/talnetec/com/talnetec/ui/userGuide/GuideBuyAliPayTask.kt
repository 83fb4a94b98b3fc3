/*
 * Awaits aliPayResult for an order inside a coroutine scope, parses the returned map into a
 * PayResult and posts GuideBuyAliPayUiTask with its result status to the main thread.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.util.Log
import app.talnetec.com.talnetec.data.community.CommitOrderResponse
import app.talnetec.com.talnetec.ui.order.bean.PayResult
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun GuideBuyActivity.aliPayTask(orderInfo: String, order: CommitOrderResponse) = coroutineScope {
    val result = async {
        aliPayResult(orderInfo, order)
    }
    val resultMap: MutableMap<String, String> = result.await()
    Log.i("msp", result.toString())
    val payResult = PayResult(resultMap)
    payResult.result
    val resultStatus = payResult.resultStatus

    // runOnUiThread keeps the result handling on the main thread, whichever dispatcher runs this
    // suspend function.
    runOnUiThread(GuideBuyAliPayUiTask(this@aliPayTask, resultStatus, payResult))
}
