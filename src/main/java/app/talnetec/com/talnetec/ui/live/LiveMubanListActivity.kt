/*
 * Lists the anchor's stream templates and reloads them each time the screen resumes, so changes
 * made in MubanManagerActivity show on return. The add button opens that activity with no extra; a
 * list item opens it with that template as the muban extra. A delete goes through the view model,
 * and the list reloads when it answers.
 */
package app.talnetec.com.talnetec.ui.live

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.ui.live.adapter.LiveMuBanListAdapter
import com.example.mylive.bean.MuBan
import com.talnetec.base.base.BaseActivity

/**
 * 推流模板: the anchor's stream templates; one is looked at (and edited) in [MubanManagerActivity],
 * deleted here, or a new one is made.
 */
class LiveMubanListActivity : BaseActivity<LiverViewModle, ViewDataBinding>() {
    /**
     * Refilled in place, so the adapter made in initView keeps the same list.
     */
    private val mubans = ArrayList<MuBan>()

    override fun layoutId() = R.layout.activity_live_muban_list

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.bt_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = "推流模板"
        findViewById<RecyclerView>(R.id.rv_mubanList_muban).apply {
            layoutManager = LinearLayoutManager(this@LiveMubanListActivity)
            adapter = LiveMuBanListAdapter(mubans, object : LiveMuBanListAdapter.onClickListener {
                // id here is the row position: it indexes mubans, and that template's own id is
                // what deleteMuban receives, as a Long.
                override fun onDeleteClick(id: Int) {
                    viewModel.deleteMuban(mubans[id].id.toLong()).observe(this@LiveMubanListActivity) { initData() }
                }

                override fun onLookClick(id: Int) {
                    startActivity(Intent(this@LiveMubanListActivity, MubanManagerActivity::class.java)
                        .putExtra("muban", mubans[id]))
                }
            })
        }
        findViewById<View>(R.id.bt_mubanList_add).setOnClickListener {
            startActivity(Intent(this, MubanManagerActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which also happens after MubanManagerActivity closes.
        initData()
    }

    override fun initData() {
        viewModel.getMubanList().observe(this) {
            mubans.clear()
            mubans.addAll(it)
            findViewById<RecyclerView>(R.id.rv_mubanList_muban).adapter?.notifyDataSetChanged()
        }
    }
}
