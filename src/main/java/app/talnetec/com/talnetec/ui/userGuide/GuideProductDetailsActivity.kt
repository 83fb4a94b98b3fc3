/*
 * Details screen for one guide, reached by route with an "id" extra. Injection fills productId,
 * then initData requests the details for it. The observer stores the response in product, loads
 * the avatar and fills the text views. The buy button forwards the stored product to
 * "/userguid/Buy" as a serializable extra, so it only acts after a response has arrived.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.Abean.UserGuideProductDetails
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.setTextPrice

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_guide_product_details.*

@Route(path = "/userguid/Product")
class GuideProductDetailsActivity : BaseActivity<UserGuideViewModle,ViewDataBinding>() {
    private lateinit var product: UserGuideProductDetails
   // Stays -1 when the caller sends no "id", because the injector passes the current value as the
   // default.
   @Autowired(name = "id")
    @JvmField
    var productId = -1
    override fun layoutId(): Int {
        return R.layout.activity_guide_product_details
    }
    override fun onRetryBtnClick() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.2f) //设置状态栏字体为深色
            .statusBarColor(R.color.app_green)
            .titleBar(findViewById(R.id.toolbar))
            .init()
        // This must run before productId is read, otherwise the details request goes out with -1.
        ARouter.getInstance().inject(this)
        setLoadSir(activity_Guide_ProductDetails)
        tv_title.text = "导游信息"
        bt_back.visibility = View.VISIBLE
        bt_back.setOnClickListener {
            finish()
        }

        // product is lateinit and is set only once the details response arrives, so a tap before
        // then does nothing.
        bt_guide_buy.setOnClickListener {
            if (!::product.isInitialized) return@setOnClickListener
            ARouter.getInstance().build("/userguid/Buy")
                .withSerializable("product",product)
                .navigation()
        }
    }

    override fun initData() {
        //获取导游信息
        viewModel.getGuideDetails(productId,1)
            .observe(this, Observer {
               // Assigning product here is what makes later buy taps navigate instead of returning
               // early.
               product = it
                Glide.with(applicationContext)
                    .load(it.headImgUrl)
                    .transform(RoundedCorners(30,30,30,30))
                    .into(img_guideProduct_logo)
                tv_guideProduct_name.text = it.name
                tv_guideProduct_levle.text = it.levelName
                tv_guideProduct_price.setTextPrice(it.price)
                // Categories are grouped by type code into three space-joined strings, and codes
                // other than 1, 2 and 4 are dropped. For example, entries (1,"A"), (4,"English")
                // and (4,"French") give "A " for the classification and "English French " for the
                // languages, leaving the play-type string empty.
                val leibie = StringBuffer()
                val sex = StringBuffer()
                val language = StringBuffer()
                it.userCategories.forEach {item ->
                    when(item.type){
                        1 -> { leibie.append(item.name+" ")}
                        2 -> { sex.append(item.name+" ")}
                        4 -> { language.append(item.name+" ")}
                    }
                }
                tv_guideProduct_type.text = "导游分类："+leibie
                tv_guideProduct_play.text = "游玩类型："+sex
                tv_guideProduct_language.text = "带团语种："+language
                tv_guideProduct_time.text = "带团时间："+it.workYear
                tv_guideProduct_sign.text = "个性签名："+it.remark
            })
    }
}
