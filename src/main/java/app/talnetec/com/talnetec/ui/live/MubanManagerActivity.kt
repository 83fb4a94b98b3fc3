/*
 * Screen for creating a live-stream template from a name, a top and a bottom subtitle. When the
 * intent carries a MuBan, its fields are pre-filled and the commit button is hidden. Otherwise the
 * commit button reads the fields and rejects a blank or placeholder name through checkChoose. It
 * then calls the view model's addTemplate with fixed stream settings and closes the screen when
 * the returned LiveData emits.
 */
package app.talnetec.com.talnetec.ui.live

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R

import com.blankj.utilcode.util.ToastUtils
import com.example.mylive.bean.MuBan
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.utils.ToastUtil
import com.gyf.immersionbar.ImmersionBar

class MubanManagerActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {

    private var isChange = false

    /**
     * Read lazily from the "muban" extra; a null value means create mode, a non-null one switches
     * initView into pre-filled mode.
     */
    private val muban by lazy  {
        intent.getParcelableExtra<MuBan>("muban")
    }

    private val resolutionList  by lazy{
        arrayListOf("1920*1080","1080*720","720*360")
    }

    private val bitrateList  by lazy{
        arrayListOf("1500000","1000000","500000")
    }

    private val ratioList  by lazy{
        arrayListOf("16:9", "9:16")
    }

    private val fpsList  by lazy{
        arrayListOf("25", "40", "60")
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_live_muban_manager
    }

    override fun onRetryBtnClick() {
    }

    /**
     * Read only at commit time: empty gives an empty logoPath and is passed unchanged as the
     * separate file argument.
     */
    var fileUrl =""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f)
            .fitsSystemWindows(true)
            .statusBarColor(android.R.color.transparent).init()
        findViewById<TextView>(R.id.tv_title).text = "创建模板"
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { finish() }
        // Subtitles are set only when non-empty, so an empty one leaves the field as the layout
        // defines it.
        if (muban!=null) {
            isChange = true
            val mu = muban!!
            findViewById<EditText>(R.id.ed_muban_name).setText(mu.name)
            if (mu.subtitleTop!="") findViewById<EditText>(R.id.tv_muban_subtitleTop).setText(mu.subtitleTop)
            if (mu.subtitleBotttom!="") findViewById<EditText>(R.id.tv_muban_subtitleBottom).setText(mu.subtitleBotttom)
            findViewById<TextView>(R.id.bt_muban_commit).visibility = View.GONE
        }

        findViewById<TextView>(R.id.bt_muban_commit).setOnClickListener {
            val name = findViewById<EditText>(R.id.ed_muban_name).text.toString()
            val name2 = checkChoose(name)
            val subtitleTop = findViewById<EditText>(R.id.tv_muban_subtitleTop).text.toString()
            val subtitleBottom = findViewById<EditText>(R.id.tv_muban_subtitleBottom).text.toString()
            // replace swaps the whole string, so any non-empty fileUrl, e.g. "a.png", yields
            // "asd".
            val logoPath = if (fileUrl=="") "" else fileUrl.replace(fileUrl,"asd")
            if (name2 == null || subtitleTop == null || subtitleBottom == null) {
                ToastUtil.show(applicationContext,"请将资料填写完整")
            } else {
                setLoadSir(findViewById<LinearLayout>(R.id.activity_muban_manager))
                viewModel.run {
                    // Stream settings are fixed here ("544*960", "500000", "20", "9:16") and do
                    // not come from the option lists above.
                    addTemplate(name2, "544*960", "500000", "20","9:16", subtitleTop, subtitleBottom, logoPath,fileUrl,"/home/logos.png")
                        .observe(this@MubanManagerActivity, Observer {
                            // Runs on every emission of the returned LiveData, showing the toast
                            // and then finishing the activity.
                            ToastUtils.showShort("创建成功")
                            finish()
                        })
                }
            }
        }

    }

    /**
     * Maps empty text and the two placeholder strings to null, e.g. "无" gives null while "Show" is
     * returned unchanged.
     */
    fun checkChoose(text:String):String? {
        if (text == "" || text == "请选择" || text == "无" || text.isEmpty()) return null
        return text
    }

}
