/*
 * Checks the app's own libraries as its screens use them: the region picker in the address editor,
 * the weather on merchant rows, the stock check in a product's spec picker, and the step counter
 * service. setUp only fetches the back end; each test sets its own token or preferences, and the
 * weather and step tests run without a token. The tests act through the screens, or for the step
 * counter through the service and its binder, and compare what is shown or stored with the
 * expected values.
 */
package app.talnetec.com.talnetec.libs

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.App
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.Screens
import app.talnetec.com.talnetec.ui.address.AddAddressActivity
import app.talnetec.com.talnetec.ui.main.MainActivity
import app.talnetec.com.talnetec.ui.newhome.CompanyListActivity
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.talnetec.base.storage.MmkvHelper
import com.talnetec.library_jbq.TodayStepService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast

/** The app's own libraries as its screens use them: city picker, weather, step counter. */
@RunWith(RobolectricTestRunner::class)
class LibsTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = Screens.backend()
    }

    @Test
    fun addressEditorSavesTheProvinceCityAndDistrictPickedFromTheRegionData() {
        // The address is saved for user 1, so the token is set before the editor opens.
        MmkvHelper.getInstance().putObject("x-glw-token", backend.state().issueToken(1))
        val page = Screens.launch(AddAddressActivity::class.java)
        Screens.click(page.window.decorView, R.id.tv_address)
        val list = Screens.dialog()!!.findViewById<ListView>(R.id.city_picker_list)
        for (name in listOf("河北省", "唐山市", "遵化市")) {
            // The same ListView is reused for each level; after each click it is read again and
            // the next name is found among the new items.
            val names = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
            list.performItemClick(null, names.indexOf(name), 0)
        }
        // The field shows the three picked names joined with no separator.
        assertEquals("河北省唐山市遵化市", page.findViewById<TextView>(R.id.tv_address).text.toString())
        page.findViewById<EditText>(R.id.et_name).setText("张三")
        page.findViewById<EditText>(R.id.et_phone_num).setText("13800000009")
        page.findViewById<EditText>(R.id.et_address).setText("建国路1号")
        Screens.click(page.window.decorView, R.id.btn_save_address)
        assertTrue(Screens.until { backend.state().first("addresses") { it.get("receiverName").asString == "张三" } != null })
        val saved = backend.state().first("addresses") { it.get("receiverName").asString == "张三" }!!
        // The stored province, city and district are compared as longs with the three expected
        // codes from the region data.
        assertEquals(listOf(130000L, 130200L, 130281L), listOf("receiverState", "receiverCity", "receiverDistrict").map { saved.get(it).asLong })
    }

    @Test
    fun merchantListRowShowsTheWeatherTheBackEndAnswers() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CompanyListActivity::class.java)
            .putExtra("latitude", 40.14).putExtra("longitude", 118.31)
        val page = Screens.launch(CompanyListActivity::class.java, intent)
        val list = page.findViewById<RecyclerView>(R.id.ry_companylist)
        val shown = Screens.until {
            // Rows and their weather arrive asynchronously, so the list is measured and laid out
            // again on every poll.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 3000)
            // Both 晴 and 多云 must appear, so at least two rows have their weather.
            Screens.texts(list).let { t -> t.any { it.contains("晴") } && t.any { it.contains("多云") } }
        }
        val texts = Screens.texts(list)
        assertTrue(texts.toString(), shown)
        // One row must show the whole weather block, with its three lines joined by \n, exactly as
        // the back end's answer is formatted.
        assertTrue(texts.toString(), texts.contains("今日温度: 10 ~ 22℃ 晴\n当前温度: 20℃\n风向风力: 北风 3级"))
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aSpecWithoutStockCannotBeChosenInTheDetailPagesPicker() {
        MmkvHelper.getInstance().putObject("first", 1)
        Screens.noFlashSale()
        // Product 51's second spec gets a stock of 0 in the back end before the page loads it.
        backend.state().byId("products", 51).getAsJsonArray("productSpecResponseList")[1].asJsonObject.addProperty("stockCount", 0)
        val main = Screens.launch(MainActivity::class.java)
        // The detail page is opened by ARouter with the main activity as its context, for product
        // 51 and spec 5101.
        ARouter.getInstance().build("/business/BusinessDetails").withInt("productId", 51).withLong("psId", 5101).navigation(main)
        val page = Screens.next()!!
        Screens.until { Screens.texts(page.window.decorView).contains("遵化板栗") }
        Screens.click(page.window.decorView, R.id.ll_spec)
        val dialog = Screens.dialog()!!.window!!.decorView
        // The picker dialog is laid out 1000 px wide and at most 2000 px high so the spec labels
        // are measured and clickable.
        dialog.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        dialog.layout(0, 0, dialog.measuredWidth, dialog.measuredHeight)
        // The stock text is read before the tap so it can be compared afterwards.
        val stock = dialog.findViewById<TextView>(R.id.sku_stock).text.toString()
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "1千克") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // 1千克 is clicked; the expected toast and the unchanged stock show it is the out-of-stock
        // spec.
        find(dialog)!!.performClick()
        Screens.idle()
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast())
        // The refused spec must leave the shown stock unchanged.
        assertEquals(stock, dialog.findViewById<TextView>(R.id.sku_stock).text.toString())
    }

    @Test
    fun appBindsTheStepServiceWhichAnswersTodaysStepsFromTheStepCounter() {
        val app = RuntimeEnvironment.getApplication() as App
        // Starting the App must have started TodayStepService; its intent is reused to build and
        // bind the service.
        val started = shadowOf(app).nextStartedService
        assertEquals(TodayStepService::class.java.name, started.component!!.className)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER)
        // The step counter sensor is added before the service is created, so the service finds it
        // on start.
        shadowOf(sensors).addSensor(counter)
        val service = Robolectric.buildService(TodayStepService::class.java, started).create().startCommand(0, 1).get()
        // the system hands the service's binder to the connection the app bound with
        val binder = service.onBind(started)
        // Each connection the app bound with receives the service's binder, as the system would
        // deliver it.
        shadowOf(app).boundServiceConnections.forEach { it.onServiceConnected(started.component, binder) }
        for (total in listOf(5000f, 5120f, 5234f)) {
            // Step counter readings are cumulative totals since boot.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, floatArrayOf(total)).build())
        }
        // 234 is the last total minus the first, 5234 − 5000, so today's steps count from the
        // first reading the service saw.
        assertEquals(234, app.getCurrentStepCurrent())
    }
}
