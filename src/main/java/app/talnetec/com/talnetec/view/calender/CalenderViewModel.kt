/*
 * ViewModel that loads a product's bookable days and their stock for the calendar through
 * OrderRepository.
 */
package app.talnetec.com.talnetec.view.calender

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.ui.order.OrderRepository
import com.talnetec.base.base.BaseViewModel
import com.talnetec.library.calender.model.PriceModel

/**
 * Booking calendar: the stock of each bookable day of a product.
 */
class CalenderViewModel : BaseViewModel() {
    private val orderRepository by lazy { OrderRepository() }

    /** Days between [start] and [end] ("yyyy-MM-dd") with their stock. */
    fun getDate(refresh: Boolean, productId: Int, start: String, end: String): MutableLiveData<ArrayList<PriceModel>> {
        // Each call makes a new LiveData and returns it at once; it is filled when the request
        // finishes. On failure it is never set, and launchGo's default error handler shows the
        // message.
        val data = MutableLiveData<ArrayList<PriceModel>>()
        launchGo({
            data.value = orderRepository.getDate(productId, start, end)
        }, isShowDialog = refresh)
        return data
    }
}
