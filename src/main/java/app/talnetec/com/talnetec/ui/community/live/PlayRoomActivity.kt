/*
 * Plays a live room's video stream and layers viewer interaction over it: follow toggling, a
 * scrolling comment feed, likes, on-sale product purchase and gift sending or buying. initData
 * fires the view-model requests keyed by liveRoomId and fills the header, player, viewer avatars
 * and product banner as each LiveData emits. The user-info result sets userId and only then opens
 * the websocket, whose messages are appended to the comments list the adapter renders. Click
 * handlers wired in initView also act only when their view-model LiveData emits. Leaving waits for
 * exitLive before disconnecting the socket, releasing video and finishing; onDestroy repeats the
 * disconnect and release.
 */
package app.talnetec.com.talnetec.ui.community.live

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.community.CommunityLiveProduct
import app.talnetec.com.talnetec.data.live.bean.LiveComment
import app.talnetec.com.talnetec.ui.community.adapter.LiveCommonAdapter
import app.talnetec.com.talnetec.ui.community.adapter.LiveProductAdapter
import app.talnetec.com.talnetec.ui.community.commitOrder.CommitLiveOrderActivity
import app.talnetec.com.talnetec.utils.MyWsManager
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.utils.SvgaUtils
import app.talnetec.com.talnetec.view.LiveGiftBuyDialog
import app.talnetec.com.talnetec.view.LiveGiftDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseActivity
import com.talnetec.base.utils.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager

import kotlinx.android.synthetic.main.activity_play_room.*

class PlayRoomActivity:BaseActivity<PlayRoomViewModle,ViewDataBinding>() {
    // Built in initView over the comments list; the socket callback appends to that same list and
    // then notifies this adapter.
    private lateinit var adapter: LiveCommonAdapter

    // Stays 0 until getActorInfo emits and sets it to the actor's id, so a follow tap before that
    // passes 0.
    internal var liverId:Long=0
    // Read lazily from the "liveId" extra on first use, falling back to 0; every room request, the
    // order intent and the socket are keyed by it.
    internal val liveRoomId:Long by lazy {
        intent.getLongExtra("liveId",0)
    }
    // Set by checkFollow and by the follow and unfollow responses; it decides which of the two
    // calls the follow button makes.
    internal var isFollow=false
    internal lateinit var dialog :ShopDialog
    // Only products whose status is true are added here, by the getProducts observer, and this
    // list is what ShopDialog shows.
    internal var onLineProducts=ArrayList<CommunityLiveProduct>()
    internal lateinit var giftdialog: LiveGiftDialog
    // Stays 0 until getUserInfo emits; the socket and sendGift both use it.
    internal var userId:Long=0
    internal  lateinit var giftButDialog: LiveGiftBuyDialog
    private lateinit var svgaUtils: SvgaUtils
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarDarkFont(true, 0.7f)
            .statusBarColor(android.R.color.transparent)
            .init()
        setLoadSir(activity_live_room)
        // The animator is initialised here, before any gift message can call startAnimator,
        // because the socket only opens later from initData.
        svgaUtils=SvgaUtils(this,svgaImage)
        svgaUtils.initAnimator()
        ry_live_pinglun.layoutManager=LinearLayoutManager(applicationContext)
        // comments is a property initialised at construction, so it already exists here although
        // it is declared further down the class.
        adapter=LiveCommonAdapter(comments)
        ry_live_pinglun.adapter=adapter
        // The button text becomes the value emitted by followLiver, and state flips only on a
        // non-null value; unfollowing resets the text and the flag when its call emits.
        bt_liveroom_follow.setOnClickListener {
            if(isFollow){
                viewModel.unFollowLiver(liverId).observe(this){
                    bt_liveroom_follow.text="关注"
                    isFollow=false
                }
            }else{
                viewModel.followLiver(liverId).observe(this){
                    if(it!=null){
                        bt_liveroom_follow.text="$it"
                        isFollow=true
                    }

                }

            }

        }
        // last sent comment, so the same text is not sent twice in a row
        var halfComment=""
        // The listener fires for both key down and key up of Enter; halfComment stops the up event
        // from resending, e.g. "hi" is sent on down, and on up the field still holds "hi" because
        // it is cleared only after the response. Returning true for every Enter keeps the key from
        // reaching the field.
        ed_liveRoom_comment.setOnKeyListener{ v, keyCode, event ->
            var handle=false
            if(keyCode== KeyEvent.KEYCODE_ENTER){
                val comment=ed_liveRoom_comment.text.toString().trim()
                if(comment.isNotEmpty()&&halfComment!=comment){
                    halfComment=comment
                    viewModel.comment(liveRoomId,comment).observe(this){
                        ed_liveRoom_comment.setText("")
                        // Once the comment is accepted, the field is cleared and the keyboard is
                        // hidden using the edit field's window token.
                        val imm=v!!.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        if(imm.isActive){
                            imm.hideSoftInputFromWindow(v.applicationWindowToken,0)
                        }

                    }
                }
                handle=true
            }
            handle
        }

        bt_img_zan.setOnClickListener {
               // The like icon fades in from transparent to opaque over 800 ms, and only after the
               // server call emits.
               viewModel.surpport(liveRoomId).observe(this){
                  val opt= ObjectAnimator.ofFloat(bt_img_zan,"alpha",0f,1.0f).apply {
                      duration=800
                  }
                   opt.start()
               }

        }


        bt_liveroom_exit.setOnClickListener {
            finishActivity()
        }

        bt_live_buy.setOnClickListener {
               // A new dialog is built on each tap from the current onLineProducts; choosing a
               // product closes it and opens the order screen with the product and the room id.
               dialog= ShopDialog(this,onLineProducts,object :LiveProductAdapter.onBuylistener{
                   override fun onChoose(product: CommunityLiveProduct) {
                       val intent=Intent(this@PlayRoomActivity,CommitLiveOrderActivity::class.java).apply {
                           putExtra("liveProduct",product)
                           putExtra("liveId",liveRoomId)
                       }
                       dialog.dismiss()
                       startActivity(intent)
                   }

               })
                dialog.show()
        }

        bt_img_gift.setOnClickListener {
            // Coin count and gift list are fetched one after the other, and a null from either
            // stops the flow before any dialog opens.
            viewModel.getGiftCoinCount().observe(this){
                count ->
                if (count == null) return@observe
              viewModel.getGiftList().observe(this){
                  if (it == null) return@observe
                  giftdialog=LiveGiftDialog(this,count,it,object :LiveGiftDialog.sendGiftListener {
                      override fun onSend(id: Int,selectPrice:Double) {
                          // Sending needs the balance to be strictly greater than the price, e.g.
                          // with 10 coins a gift priced 10 shows the toast instead.
                          if(count.toDouble()>selectPrice){
                              viewModel.sendGift(id,userId,1,liveRoomId,0).observe(this@PlayRoomActivity){
                                  giftdialog.dismiss()
                              }
                          }else{
                              ToastUtils.showShort("余额不足请充值")
                          }
                      }

                      // Buying closes the gift dialog, loads the coin configuration for the buy
                      // dialog, and a chosen amount creates an order whose id is routed to the
                      // order submit page with live set to true.
                      override fun onBuy() {
                         giftdialog.dismiss()
                         viewModel.getCoinConfig().observe(this@PlayRoomActivity){
                             giftButDialog= LiveGiftBuyDialog(this@PlayRoomActivity,it,object :LiveGiftBuyDialog.buyGiftListener{
                                 override fun onBuy(amount: Int) {
                                     viewModel.createBuyGiftOrder(amount).observe(this@PlayRoomActivity){
                                         if (it == null) return@observe
                                        giftButDialog.dismiss()
                                         ARouter.getInstance().build("/order/OrderSubmit")
                                             .withString("orderId",it.orderId)
                                             .withBoolean("live",true)
                                             .navigation()
                                     }
                                 }

                             })
                             giftButDialog.show()
                         }
                      }

                 })
                  giftdialog.show()
              }
        }
        }

    }

     // Called once the user info is in, so the socket is opened with the viewer's own id.
     private fun  initSocket(){
        MyWsManager.getInstance()?.init(applicationContext,liveRoomId,userId,object :MyWsManager.SocketConnetListener{
            override fun onMessage(text: String) {
                Log.e("log",text)
                // Every socket text is parsed as a LiveComment; only the "gift" and "message"
                // types change the feed, and other types are ignored.
                val liveComment=GsonUtils.fromLocalJson(text, LiveComment::class.java)
                if(liveComment.type=="gift"){
                    // The gift content picks which SVGA animation plays; content matching no
                    // branch plays nothing but is still posted below.
                    when(liveComment.content){
                        "礼物1" -> svgaUtils.startAnimator("baicai")
                        "礼物2" -> svgaUtils.startAnimator("sv2")
                        "礼物3" -> svgaUtils.startAnimator("sv3")
                        "礼物4" -> svgaUtils.startAnimator("sv4")
                        "礼物5" -> svgaUtils.startAnimator("sv5")
                        "礼物6" -> svgaUtils.startAnimator("sv6")
                    }
                    // The gift line is rewritten into a thank-you text naming the sender, and the
                    // author is replaced by a fixed assistant name.
                    liveComment.content="感谢${liveComment.userName}送来的${liveComment.content}!"
                    liveComment.userName="过来玩小助理"
                    comments.add(liveComment)
                    adapter.notifyDataSetChanged()
                    // After an add the list has at least one item, so itemCount - 1 is a valid
                    // last position.
                    ry_live_pinglun.scrollToPosition(adapter.itemCount-1)
                }else if(liveComment.type=="message"){
                    comments.add(liveComment)
                    adapter.notifyDataSetChanged()
                    ry_live_pinglun.scrollToPosition(adapter.itemCount-1)
                }


            }

            // Send results and connect events are received but not acted on.
            override fun onSendMessageFail() {
            }

            override fun onSendMessageSuccess() {
            }

            override fun onConnect() {

            }

        })
    }

    override fun initData() {
        // The joinLive result is observed but its emitted value is not used.
        viewModel.joinLive(liveRoomId).observe(this){

        }
        viewModel.getActorInfo(liveRoomId).observe(this){
            if (it == null) return@observe
                // An empty header image URL falls back to the launcher icon.
                if(it.actor.headerImage.length>0){
                    Glide.with(applicationContext).load(it.actor.headerImage).into(img_live_title)
                }else{
                    Glide.with(applicationContext).load(R.mipmap.ic_launcher).into(img_live_title)
                }
            tv_live_name.text=it.actor.nickName
            tv_live_id.text="ID:"+it.actor.userId
            liverId=it.actor.id
            // The follow check runs inside the actor callback because it needs liverId; when not
            // following, the button keeps its layout text.
            viewModel.checkFollow(liverId).observe(this){
                if (it == null) return@observe
                if (it.isFollow){
                    bt_liveroom_follow.text="${it.count}"
                    isFollow=true
                }
            }
        }
        viewModel.getLiveInfo(liveRoomId).observe(this){
            if (it == null) return@observe
            val url=it.live.previewUrl
            // All player options are set before startPlayLogic starts the stream.
            liveroom_player.setUp(url,false,"")
            liveroom_player.setAutoFullWithSize(true);
            liveroom_player.setNeedAutoAdaptation(true)
            liveroom_player.setIfCurrentIsFullscreen(true)
            liveroom_player.setNeedLockFull(true)
            liveroom_player.setRotateViewAuto(true)
            liveroom_player.startPlayLogic()
            if(it.viewUsers.isNotEmpty()){
                val num=it.viewUsers.size
                // One viewer shows only the third avatar slot and two viewers fill the second and
                // third; three or more match no branch, so no avatars are shown.
                when(num){
                    1->{
                        img_liveroom_people3.visibility=View.VISIBLE
                        Glide.with(applicationContext).load(it.viewUsers[0]).into(img_liveroom_people3)
                    }
                    2->{
                        img_liveroom_people2.visibility=View.VISIBLE
                        img_liveroom_people3.visibility=View.VISIBLE
                        Glide.with(applicationContext).load(it.viewUsers[0]).into(img_liveroom_people2)
                        Glide.with(applicationContext).load(it.viewUsers[1]).into(img_liveroom_people3)
                    }

                }
            }
            // A viewer count of 0 hides the label; any other count is shown as is.
            if(it.live.viwerCount==0){
                tv_liveroom_peopleNum.visibility=View.GONE
            }else{
                tv_liveroom_peopleNum.text="${it.live.viwerCount}"
            }
        }
        viewModel.getProducts(liveRoomId).observe(this){
              if(it!=null&&it.size>0){
                  it.forEach {
                      if(it.status){
                          onLineProducts.add(it)
                      }
                      // Each product flagged setCurrent fills the sale banner, so when several are
                      // flagged the last one in the list is shown.
                      if(it.setCurrent){
                          layout_live_saleProduct.visibility=View.VISIBLE
                          tv_liveroom_name.text=it.productName
                          Glide.with(applicationContext).load(it.imageUrl).transform(RoundedCorners(30,30,30,30)).into(img_liveroom_product)
                      }
                  }
              }else{
                  // A null or empty product list hides the buy button.
                  bt_live_buy.visibility=View.GONE
              }
        }
        viewModel.getUserInfo().observe(this){
            if (it == null) return@observe
            userId=it.id
            initSocket()
        }
    }


    // Shared between the adapter and the socket callback.
    private var comments=ArrayList<LiveComment>()

    // Back goes through finishActivity so the exit is reported before the screen closes.
    override fun onBackPressed() {
        finishActivity()
    }

    fun finishActivity(){
        // Disconnect, video release and finish all wait for exitLive to emit; until then the
        // activity stays open.
        viewModel.exitLive(liveRoomId).observe(this){
            MyWsManager.getInstance()?.disconnect()
            GSYVideoManager.releaseAllVideos()
            finish()
        }
    }

    // Playback is paused and resumed together with the activity.
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onRetryBtnClick() {

    }


    override fun onDestroy() {
        // Also disconnects and releases when the activity is destroyed without going through
        // finishActivity.
        MyWsManager.getInstance()?.disconnect()
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
    override fun layoutId()= R.layout.activity_play_room

}
