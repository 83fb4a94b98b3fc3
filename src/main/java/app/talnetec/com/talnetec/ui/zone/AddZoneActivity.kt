/*
 * Lets the user compose a post for the article identified by articleId from optional text and up
 * to nine pictures, then submit it or cancel it. A three-column grid shows picList, whose first
 * cell is a fixed add cell. Tapping a cell opens the picture picker, and onActivityResult uploads
 * the chosen file, registers it as content of type 1, then appends its url and key to picList and
 * its content id to contentList. The two lists stay aligned with a shift of one, which long-press
 * deletion depends on. Submitting first stores any trimmed text as content of type 0 and then
 * commits the article.
 */
package app.talnetec.com.talnetec.ui.zone

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.view.TipDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.io.File

class AddZoneActivity : BaseActivity<ZoneViewModle,ViewDataBinding>() {

    /**
     * Renders picList. Every change to picList is followed by notifyDataSetChanged so the grid
     * matches the list.
     */
    private lateinit var adapter: ZonePicAdapter
    /**
     * Holds the most recently built dialog so that its own listener callbacks can dismiss it. Each
     * back press or long press replaces it.
     */
    private lateinit var dialog: TipDialog
    /**
     * Filled from the launching intent's "articleId" extra when inject runs in initView. It keeps
     * 0 if that extra is absent.
     */
    @Autowired(name = "articleId")
    @JvmField
    var articleId: Int? = 0
    var picList = arrayListOf<ZoonPicBean>()
    /**
     * Server content ids of the uploaded pictures, in upload order. contentList[i] belongs to
     * picList[i + 1].
     */
    var contentList = arrayListOf<Int>()

    override fun layoutId(): Int {
        return R.layout.activity_add_zone
    }

    override fun onRetryBtnClick() {
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init()
        // This must run before any click can reach the viewModel calls, because they all read
        // articleId.
        ARouter.getInstance().inject(this)
        findViewById<ImageView>(R.id.bt_back).visibility = View.VISIBLE;
        findViewById<ImageView>(R.id.bt_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(e: View?) {
                dialog = TipDialog(
                        this@AddZoneActivity,
                        "取消确认",
                        "是否取消此次编辑？",
                        object : TipDialog.OnDialogListener {
                            override fun onChoose() {
                                // The cancel request is sent only after the user confirms. The
                                // dialog closes and the screen leaves only when the LiveData
                                // emits.
                                viewModel.cancleAryicle(articleId).observe(this@AddZoneActivity, object : Observer<Int> {
                                    override fun onChanged(t: Int?) {
                                        dialog.dismiss()
                                        onBackPressed()
                                    }
                                })

                            }

                            override fun onCancel() {
                                dialog.dismiss()
                            }
                        })
                dialog.show();
            }
        })
        findViewById<TextView>(R.id.tv_title).text = "图文分享"
        // first cell is the "add picture" button
        picList.add(ZoonPicBean("add", "add"))
        adapter = ZonePicAdapter(
                picList,
                object : ZonePicAdapter.onCommentPicClickListener {
                    override fun onClick(position: Int) {
                        // picList.size counts the add cell. With 8 pictures the size is 9 and the
                        // picker opens. With 9 pictures the size is 10 and only the toast is
                        // shown.
                        if (picList.size < 10) {
                            // Request code 21 is the one onActivityResult checks for.
                            PictureSelector
                                    .create(this@AddZoneActivity, 21)
                                    .selectPicture(false)
                        } else {
                            ToastUtils.showShort("最多上传9个照片")
                        }
                    }

                    override fun onLongClick(position: Int) {
                        dialog = TipDialog(
                                this@AddZoneActivity,
                                "删除确认",
                                "是否删除此张图片？",
                                object : TipDialog.OnDialogListener {
                                    override fun onChoose() {
                                        // The add cell at index 0 is skipped, so a picture cell's
                                        // content id sits in contentList one below its position.
                                        viewModel.deleteContent(contentList[position - 1]).observe(this@AddZoneActivity, object : Observer<Int> {
                                            override fun onChanged(t: Int?) {
                                                dialog.dismiss()
                                                // Both lists drop the same cell, which keeps the
                                                // shift of one intact. For example, position 2
                                                // removes picList[2] and contentList[1]. The removal
                                                // happens only after the server delete emits.
                                                picList.removeAt(position)
                                                contentList.removeAt(position - 1)
                                                adapter.notifyDataSetChanged()
                                            }
                                        })
                                    }

                                    override fun onCancel() {
                                        dialog.dismiss()
                                    }
                                })
                        dialog.show();
                    }

                }
        )
        // Three pictures per row, with the add cell taking the first slot.
        findViewById<RecyclerView>(R.id.ry_addzone_pic).layoutManager = GridLayoutManager(applicationContext, 3)
        findViewById<RecyclerView>(R.id.ry_addzone_pic).adapter = adapter
        findViewById<TextView>(R.id.bt_addzone_commit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val content = findViewById<EditText>(R.id.ed_addzone_content).text.toString()
                // The add cell is always present, so a size below 2 means no picture was added.
                if (content.trim().isEmpty() && picList.size < 2) {
                    ToastUtils.showShort("内容为空不能发表哦~")
                    return
                }
                // Text is blank but at least one picture exists, so the article is committed
                // without adding a text item.
                if (content.trim().isEmpty()) {
                    viewModel.commitArticle(articleId).observe(this@AddZoneActivity, object : Observer<Int> {
                        override fun onChanged(t: Int?) {
                            ToastUtils.showShort("提交成功")
                            onBackPressed()
                        }

                    })
                } else {
                    // Text is stored as content type 0 with an empty url and key. The commit is
                    // chained inside the observer, so it runs only after addContent emits.
                    viewModel.addContent(articleId!!, 0, content.trim(), "", "")
                            .observe(
                                    this@AddZoneActivity,
                                    object : Observer<Int> {
                                        override fun onChanged(t: Int?) {
                                            viewModel.commitArticle(articleId).observe(this@AddZoneActivity, object : Observer<Int> {
                                                override fun onChanged(t: Int?) {
                                                    ToastUtils.showShort("提交成功")
                                                    onBackPressed()
                                                }

                                            })
                                        }

                                    }
                            )
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for the picker's request code that carry data are handled.
        if (requestCode == 21 && data != null) {
            var pictureBean: PictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT)
            var file: File = File(pictureBean.path);
            setLoadSir(findViewById<LinearLayout>(R.id.layout_addZone))
            // The picture is shown in the grid only after both steps emit: the file upload, then
            // addContent with the returned url and key.
            viewModel.commitFile(file).observe(this, object : Observer<CommitPicResponse> {
                override fun onChanged(response: CommitPicResponse?) {
                    viewModel.addContent(articleId!!, 1, "", response!!.url, response.key).observe(this@AddZoneActivity, object : Observer<Int> {
                        override fun onChanged(t: Int?) {
                            picList.add(ZoonPicBean(response.url, response.key))
                            // t is the content id returned by addContent. It is kept so that a
                            // later long press can delete this picture on the server.
                            contentList.add(t!!.toInt())
                            adapter.notifyDataSetChanged()
                        }
                    })
                }
            })
        }
    }


}
