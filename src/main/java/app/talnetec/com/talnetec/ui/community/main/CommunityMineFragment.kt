/*
 * Profile page for the community feature: it shows the user's avatar and nickname, links to
 * addresses, orders, coupons and customer service, and routes the community button by the user's
 * head status. getData fetches the profile and the head info. It runs from onResume, when the
 * fragment is shown again after being hidden, and on retry. Its head observer writes
 * communityStatus, which the community button's click handler reads.
 */
package app.talnetec.com.talnetec.ui.community.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.community.address.CommunityAddressListActivity
import app.talnetec.com.talnetec.ui.community.head.CommunityHeadMainActivity
import app.talnetec.com.talnetec.ui.community.order.CommunityOrderListActivity
import app.talnetec.com.talnetec.ui.community.regist.CommunityRegistActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.talnetec.base.base.BaseFragment

import kotlinx.android.synthetic.main.fragment_community_mine.*

class CommunityMineFragment : BaseFragment<CommunityMineViewModle, ViewDataBinding>() {

    override fun onRetryBtnClick() {
        getData()
    }

    // Opens the dialer with the number filled in rather than placing the call, so no call
    // permission is needed.
    private fun callPhone(phoneNum: String) {
        //调用系统的拨号服务实现电话拨打功能
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:${phoneNum}")
        intent.data = data
        startActivity(intent)
    }
    override fun layoutId(): Int {
        return R.layout.fragment_community_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        bt_back.setOnClickListener {
            activity?.finish()
        }
        bt_mine_community_kefu.setOnClickListener {
            callPhone("01000000000")
        }
        bt_mine_address.setOnClickListener {
            startActivity(Intent(context, CommunityAddressListActivity::class.java))
        }
        // Status 2 opens registration and status 1 opens the head main page. Any other value, such
        // as 0, does nothing. Until getData's head result arrives, the default of 2 applies.
        bt_mine_community.setOnClickListener {
            if (communityStatus==2) {
                startActivity(Intent(context, CommunityRegistActivity::class.java))
            } else {
                if (communityStatus==1){
                    startActivity(Intent(context, CommunityHeadMainActivity::class.java))
                }
            }
        }
        // Each order button opens the same list activity and differs only in the type extra, 0
        // through 5.
        bt_mine_allOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 0)
            startActivity(intent)
        }
        bt_mine_rePayOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
        bt_mine_reSendOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 2)
            startActivity(intent)
        }
        bt_mine_reciveOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 3)
            startActivity(intent)
        }
        bt_mine_reCommentOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 4)
            startActivity(intent)
        }
        bt_mine_successOrder.setOnClickListener {
            val intent = Intent(context, CommunityOrderListActivity::class.java)
            intent.putExtra("type", 5)
            startActivity(intent)
        }
        bt_mine_coupon.setOnClickListener {
            // Coupons are reached through an ARouter path, with type set to community for the
            // target page.
            ARouter.getInstance().build("/community/Mine")
                .withString("type", "community")
                .navigation()
        }
    }

    override fun onResume() {
        getData()
        super.onResume()
    }

    // Show and hide toggles do not trigger onResume, so reloading here keeps the data fresh when
    // the fragment is switched back in.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden){
            getData()
        }
    }

    // Last head status seen. It stays 2 until a head record arrives and is left unchanged when
    // communityHead is null.
    private var communityStatus =2

    private fun getData() {
        viewModel.getUsernfo().observe(
            this,
            Observer {
                // Falls back to the launcher icon when no avatar is set.
                if (it.headImg==null){
                    context?.let { it1 -> Glide.with(it1).load(R.mipmap.ic_launcher).into(mine_pic_title) }
                }else{
                    context?.let { it1 -> Glide.with(it1).load(it.headImg).into(mine_pic_title) }
                }
                tv_mine_title.text=it.nickName
            }
        )
        viewModel.getHead().observe(this, Observer {
            // Without a head record nothing changes, so the labels and communityStatus keep their
            // earlier values. Status 0 and status 2 each get their own label. Any other status
            // shows the head-centre label and reveals tv_mine_community.
            if (it.communityHead != null){
                communityStatus=it.communityHead.status
                if (communityStatus==0){
                    tv_mine_communityTitle.text = "申请中"
                }else if (communityStatus==2){
                    tv_mine_communityTitle.text = "申请拒绝"
                }else{
                    tv_mine_communityTitle.text = "团长中心"
                    tv_mine_community.visibility= View.VISIBLE
                }
            }
        })
    }
}
