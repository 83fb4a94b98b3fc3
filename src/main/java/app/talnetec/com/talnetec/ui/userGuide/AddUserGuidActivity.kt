/*
 * Lets a user fill in a guide registration form, pick options, upload a certificate photo and
 * submit it either as a new application or as a resubmission. initView runs ARouter injection so
 * id_2 is set before any submit, and it wires the company picker, photo picker and submit
 * handlers. initData fetches all option entries in one request and splits them into three checkbox
 * grids and a radio group for the level. The chosen ids and the uploaded image's url and key live
 * in fields that the submit handler validates in a fixed order and packs into one JSON object.
 */
package app.talnetec.com.talnetec.ui.userGuide

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.talnetec.com.talnetec.R
import app.talnetec.com.talnetec.data.CommitPicResponse
import app.talnetec.com.talnetec.data.HomeCompanyItem
import app.talnetec.com.talnetec.ui.userGuide.AAnet.UserGuideViewModle
import app.talnetec.com.talnetec.ui.userGuide.Abean.GuideAddTypeBean
import app.talnetec.com.talnetec.ui.userGuide.adapter.CheckAdapter
import app.talnetec.com.talnetec.utils.RoundedCorners
import app.talnetec.com.talnetec.view.BottomSelectDialog

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talnetec.base.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

class AddUserGuidActivity : BaseActivity<UserGuideViewModle, ViewDataBinding>() {
    private lateinit var typeAdapter: CheckAdapter
    private lateinit var playAdapter: CheckAdapter
    private lateinit var languageAdapter: CheckAdapter
    /**
     * Holds the values reported by this grid's CheckAdapter as items are checked and unchecked.
     * Submit sends each list as a JSON array and requires it to be non-empty.
     */
    lateinit var typeIdList: ArrayList<Int>
    lateinit var playIdList: ArrayList<Int>
    /**
     * A zero in levelId or companyId means nothing has been picked yet, and submit rejects a zero
     * in either.
     */
    var levelId: Int = 0
    lateinit var languageIdList: ArrayList<Int>
    var companyId: Int = 0
    lateinit var companySelectDialog: BottomSelectDialog
    /**
     * 路由传递的参数，如果是增加则不传，传了则为重新审核
     */
    @JvmField
    var id_2: Int = 0

    /**
     * imageUrl is set only after an upload response arrives and is used for the not-empty check.
     * imageKey comes from the same response and is what gets sent as certificateImgUrl.
     */
    var imageUrl = ""
    var imageKey = ""

    init {
        typeIdList = ArrayList<Int>()
        playIdList = ArrayList<Int>()
        languageIdList = ArrayList<Int>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(false).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.app_green).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()
        // Injection fills id_2 from the launching intent. It runs here, before any click handler
        // can read id_2.
        ARouter.getInstance().inject(this)
        setLoadSir(findViewById<LinearLayout>(R.id.activity_addguide))
        findViewById<TextView>(R.id.tv_title).setText("导游注册")
        findViewById<TextView>(R.id.tv_right).setText("提交注册")
        findViewById<ImageView>(R.id.bt_back).setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.bt_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        findViewById<LinearLayout>(R.id.bt_addguide_company).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each click asks the view model for the company list. Names are copied in list
                // order, so the dialog's itemposition indexes straight back into t.
                viewModel.getHomeCompanyList(true).observe(this@AddUserGuidActivity, object : Observer<List<HomeCompanyItem>> {
                    override fun onChanged(t: List<HomeCompanyItem>) {
                        val companyList = java.util.ArrayList<String>()
                        for (company in t) {
                            companyList.add(company.companyName)
                        }
                        companySelectDialog = BottomSelectDialog(
                                false, this@AddUserGuidActivity, companyList,
                                object : BottomSelectDialog.onChooseListener {
                                    override fun onChoose(data: String, itemposition: Int) {
                                        findViewById<TextView>(R.id.tv_addguide_company).setText(data)
                                        // Example: choosing the second name gives itemposition 1,
                                        // so companyId becomes t[1].id while the label shows that
                                        // company's name.
                                        companyId = t.get(itemposition).id
                                    }

                                })
                        companySelectDialog.show()
                    }

                })
            }

        })
        findViewById<ImageView>(R.id.bt_addguide_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picked picture comes back through onActivityResult under
                // SELECT_REQUEST_CODE.
                PictureSelector.create(this@AddUserGuidActivity, PictureSelector.SELECT_REQUEST_CODE)
                        .selectPicture(false);
            }
        })
        findViewById<TextView>(R.id.tv_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in order and stop at the first failure with a single toast. A form
                // missing both name and phone therefore only reports the name.
                val name = findViewById<EditText>(R.id.ed_addguide_name).text.toString().trim()
                if (name.length == 0) {
                    ToastUtils.showShort("请输入导游代称")
                    return

                }
                val phone = findViewById<EditText>(R.id.ed_addguide_phone).text.toString().trim()
                if (phone.length == 0) {
                    ToastUtils.showShort("请输入联系电话")
                    return

                }
                // The remark is optional and is sent as the trimmed text, possibly empty.
                var sign = findViewById<EditText>(R.id.ed_addguide_sign).text.toString().trim()
                if (sign.length == 0) {
                    sign = ""

                }
                // Price and years are sent as JSON strings exactly as typed after trimming.
                // Nothing here checks that they are numbers.
                val price = findViewById<EditText>(R.id.ed_addguide_price).text.toString().trim()
                if (price.length == 0) {
                    ToastUtils.showShort("请输入带团价格")
                    return

                }
                val age = findViewById<EditText>(R.id.ed_addguide_age).text.toString().trim()
                if (age.length == 0) {
                    ToastUtils.showShort("请输入带团年限")
                    return

                }
                // Only a trimmed copy is checked for emptiness. The untrimmed text is what goes
                // into certificateNo, so surrounding spaces are sent along with it.
                val id = findViewById<EditText>(R.id.ed_addguide_card).text.toString()
                if (id.trim().length == 0) {
                    ToastUtils.showShort("请输入导游证件号")
                    return

                }
                if (companyId == 0) {
                    ToastUtils.showShort("请选择公司")
                    return

                }
                if (typeIdList.size == 0) {
                    ToastUtils.showShort("请选择导游分类")
                    return

                }
                if (playIdList.size == 0) {
                    ToastUtils.showShort("请选择游玩分类")
                    return

                }
                if (levelId == 0) {
                    ToastUtils.showShort("请选择导游级别")
                    return

                }
                if (languageIdList.size == 0) {
                    ToastUtils.showShort("请选择带团语种")
                    return

                }

                // An empty imageUrl means no upload response has arrived yet, since
                // onActivityResult sets it only inside the upload callback.
                if (imageUrl.equals("")) {
                    ToastUtils.showShort("请添加导游证件照")
                    return

                }
                // Key names here form the request body for both commitUserGuide and
                // reCommitUserGuide. Renaming one changes what both calls send.
                val jsonobject = JsonObject()
                jsonobject.addProperty("name", name)
                jsonobject.addProperty("guidePhone", phone)
                jsonobject.addProperty("price", price)
                jsonobject.addProperty("workYear", age)
                jsonobject.addProperty("remark", sign)
                jsonobject.addProperty("companyId", companyId)

                val tourTypeIds = JsonArray()
                for (index in typeIdList) {
                    tourTypeIds.add(index)
                }
                jsonobject.add("categoryList", tourTypeIds)
                val tourPlayIds = JsonArray()
                for (index in playIdList) {
                    tourPlayIds.add(index)
                }
                jsonobject.add("playList", tourPlayIds)
                jsonobject.addProperty("levelId", levelId)
                val languageIds = JsonArray()
                for (index in languageIdList) {
                    languageIds.add(index)
                }
                jsonobject.add("languageList", languageIds)
                // The storage key, not the display URL, is sent under certificateImgUrl.
                jsonobject.addProperty("certificateImgUrl", imageKey)
                jsonobject.addProperty("certificateNo", id)

                // These four fields carry fixed values from this screen, whatever the user
                // entered.
                jsonobject.addProperty("expensesType", 1)
                jsonobject.addProperty("expensesValue", 0)
                jsonobject.addProperty("income", 0)
                jsonobject.addProperty("status", 0)

                // A nonzero id_2 came from the route and selects resubmission of that application;
                // otherwise a new application is created. In both branches, any emitted value
                // shows the success toast and closes the screen, without looking at the Boolean or
                // Int it carries.
                if (id_2 != 0) {
                    viewModel.reCommitUserGuide(id_2, jsonobject).observe(this@AddUserGuidActivity, object : Observer<Boolean> {
                        override fun onChanged(t: Boolean) {
                            ToastUtils.showShort("提交成功，导游申请审核中")
                            finish()
                        }
                    })
                } else {
                    viewModel.commitUserGuide(jsonobject).observe(this@AddUserGuidActivity, object : Observer<Int> {
                        override fun onChanged(t: Int) {
                            ToastUtils.showShort("提交成功，导游申请审核中")
                            finish()
                        }
                    })
                }
            }

        })
    }

    override fun initData() {
        // One request returns entries of every kind. Type 1 feeds the guide category grid, 2 the
        // play grid, 3 the level radio group and 4 the language grid; entries of any other type
        // are dropped.
        viewModel.getcategoryList().observe(this, object : Observer<java.util.ArrayList<GuideAddTypeBean>> {
            override fun onChanged(t: java.util.ArrayList<GuideAddTypeBean>) {
                val categroyList = java.util.ArrayList<GuideAddTypeBean>()
                val playList = java.util.ArrayList<GuideAddTypeBean>()
                val levelList = java.util.ArrayList<GuideAddTypeBean>()
                val languageList = java.util.ArrayList<GuideAddTypeBean>()

                for (guiteType in t) {
                    when (guiteType.type) {
                        1 -> {
                            categroyList.add(guiteType)
                        }
                        2 -> {
                            playList.add(guiteType)

                        }
                        3 -> {
                            levelList.add(guiteType)

                        }
                        4 -> {
                            languageList.add(guiteType)
                        }
                    }
                }
                // remove here is Kotlin's remove(element) on a list of Int, so unchecking deletes
                // the matching value rather than the item at that position. Example: with [5, 9],
                // unchecking 9 leaves [5] instead of failing on position 9.
                typeAdapter = CheckAdapter(object : CheckAdapter.CheckChangeListener {
                    override fun onCheckChange(index: Int, isCheck: Boolean) {
                        if (isCheck)
                            typeIdList.add(index)
                        else
                            typeIdList.remove(index)
                    }

                })
                typeAdapter.setList(categroyList)
                // Three columns per row; the play and language grids use the same layout.
                findViewById<RecyclerView>(R.id.ry_userguide_type).layoutManager =
                        GridLayoutManager(applicationContext, 3)
                findViewById<RecyclerView>(R.id.ry_userguide_type).setAdapter(typeAdapter)

                playAdapter = CheckAdapter(object : CheckAdapter.CheckChangeListener {
                    override fun onCheckChange(index: Int, isCheck: Boolean) {
                        if (isCheck)
                            playIdList.add(index)
                        else
                            playIdList.remove(index)
                    }

                })
                playAdapter.setList(playList)
                findViewById<RecyclerView>(R.id.ry_userguide_play).layoutManager =
                        GridLayoutManager(applicationContext, 3)
                findViewById<RecyclerView>(R.id.ry_userguide_play).setAdapter(playAdapter)

                languageAdapter = CheckAdapter(object : CheckAdapter.CheckChangeListener {
                    override fun onCheckChange(index: Int, isCheck: Boolean) {
                        if (isCheck)
                            languageIdList.add(index)
                        else
                            languageIdList.remove(index)
                    }

                })
                languageAdapter.setList(languageList)
                findViewById<RecyclerView>(R.id.ry_userguide_language).layoutManager =
                        GridLayoutManager(applicationContext, 3)
                findViewById<RecyclerView>(R.id.ry_userguide_language).setAdapter(languageAdapter)

                // Buttons are created without ids. RadioGroup assigns a generated id to each child
                // RadioButton as it is added, which lets checkedRadioButtonId find the checked
                // one.
                for (guiteType in levelList) {
                    var btLevel = RadioButton(applicationContext)
                    btLevel.setText(guiteType.name)

                    findViewById<RadioGroup>(R.id.rg_addguide_level).addView(btLevel)
                }

                findViewById<RadioGroup>(R.id.rg_addguide_level).setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
                    var radioButton = group.findViewById<RadioButton>(group.checkedRadioButtonId)
                    // The checked button's position in the group maps back to levelList. This
                    // holds only while the group contains nothing but these buttons, in the same
                    // order. Example: checking the third button gives index 2, so levelId becomes
                    // levelList[2].id.
                    levelId = levelList[group.indexOfChild(radioButton)].id

                }
            }

        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_add_user_guid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent skips the upload and leaves imageUrl and imageKey as they were.
        if (requestCode === PictureSelector.SELECT_REQUEST_CODE) {
            if (data != null) {
                val pictureBean =
                        data.getParcelableExtra<Parcelable>(PictureSelector.PICTURE_RESULT) as PictureBean
                //需要上传的图片
                val file = java.io.File(pictureBean.path)
                // The preview and both fields change only when the upload response arrives. The
                // preview loads the returned url rather than the local file.
                viewModel.commitFile(file)
                        .observe(this, object : Observer<CommitPicResponse> {
                            override fun onChanged(t: CommitPicResponse) {
                                Glide.with(applicationContext)
                                        .load(t.url)
                                        .transform(RoundedCorners(10, 10, 10, 10))
                                        .into(findViewById<ImageView>(R.id.bt_addguide_img))
                                imageUrl = t.url
                                imageKey = t.key
                            }
                        })

            }
        }
    }

    override fun onRetryBtnClick() {
    }
}
