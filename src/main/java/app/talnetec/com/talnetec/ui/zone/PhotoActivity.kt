/*
 * Shows photos full screen from a list of URL strings passed in the launching intent, starting at
 * the index in the "firstCode" extra. initView reads the list and the start index, creates the
 * gesture detector and loads the first image. onTouchEvent hands every touch to that detector, and
 * its onFling callback moves the shared index by one and reloads the image view through Glide with
 * a cross-fade. A horizontal fling of more than 120 pixels steps back or forward, and the index is
 * held within the list bounds at each end.
 */
package app.talnetec.com.talnetec.ui.zone

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.Toast

import androidx.databinding.ViewDataBinding

import app.talnetec.com.talnetec.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_photo.*

class PhotoActivity : BaseActivity<ZoneViewModle, ViewDataBinding>(), GestureDetector.OnGestureListener {
    private var gestureDetector: GestureDetector? = null
    // Index into photiList of the image on screen; it starts from the intent's "firstCode" extra
    // and only onFling changes it afterwards.
    private var firstPictureCode: Int = 0
    private var photiList: MutableList<String> = ArrayList()//接受的所有照片的URL

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()

        bt_back.setOnClickListener { finish() }

        //接受照片WebUrl
        photiList=intent.getBundleExtra("photo")!!.getStringArrayList("photo")!!
        //创建系统移动监听器
        gestureDetector= GestureDetector(this)
        //接受第一个照片ID
        firstPictureCode=intent.getIntExtra("firstCode",0)
        //显示第一张！
        val url=photiList[firstPictureCode]
        // An empty URL is not loaded; a toast is shown instead and the view stays blank.
        if (url != ""){
            Glide.with(applicationContext)
                .load(url)
                .into(imageView_show)
        }else{
            Toast.makeText(applicationContext,"未找到相关照片资源，请重试！",Toast.LENGTH_LONG).show()
        }

    }

    override fun onRetryBtnClick() {

    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_photo
    }
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector is created in initView, so touches must not arrive before it runs; without
        // this forwarding onFling would never be called.
        return gestureDetector!!.onTouchEvent(event)
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    override fun onSingleTapUp(e: MotionEvent?): Boolean {

        return false
    }

    override fun onDown(e: MotionEvent?): Boolean {

        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {

        // Horizontal drag distance decides the step: dragging right by 150 px gives 150 > 120 and
        // shows the previous photo, -150 shows the next, and anything between -120 and 120 changes
        // nothing.
        if (e2!!.getX()-e1!!.getX()>120){
            //当前图片坐标减一所以必须先减再判断
             //上一张图
            //当前图片就是第一张图片，就停止加载并提示用户；
            if (--firstPictureCode >= 0) {
                val upURL=photiList[firstPictureCode] //从上一张开始加载
                if (upURL != ""){
                    Glide.with(applicationContext)
                        .load(upURL).transition(withCrossFade())
                        .into(imageView_show)
                }
            }else{
                // The pre-decrement has already moved the index to -1, so it is set back to 0 to
                // stay a valid position.
                firstPictureCode = 0
                Toast.makeText(applicationContext,"已经没有照片啦!",Toast.LENGTH_SHORT).show()
            }
            return  true
        }else if (e2.getX()-e1.getX()<-120){
             //下一张图
            //当前是最后一张，就停止加载并提示用户；
            if(++firstPictureCode < photiList.size){
                val upURL=photiList[firstPictureCode] //加载下一张
                if (upURL != ""){
                    Glide.with(applicationContext)
                        .load(upURL).transition(withCrossFade())
                        .into(imageView_show)
                }
            }else{
                // Example: with 5 photos the pre-increment reached 5, so it is set back to 4, the
                // last valid index.
                firstPictureCode = photiList.size - 1
                Toast.makeText(applicationContext,"已经没有照片啦!",Toast.LENGTH_SHORT).show()
            }
            return  true
        }
        //如果仅仅只是点击，那放过去就行了。中间拖动时不了之了。
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {

        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }
}
