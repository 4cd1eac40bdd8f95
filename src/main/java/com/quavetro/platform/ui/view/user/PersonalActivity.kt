/*
 * Shows the signed-in user's profile and lets them change the avatar, nickname, gender, phone,
 * email and password, or sign out. Every row is drawn from AppUtil's locally stored user in
 * initLoginUser, and is redrawn whenever PersonalViewModel publishes userInfo or a child screen
 * returns RESULT_OK. Changing the avatar runs through several steps: a tap on the head asks for
 * storage permission, then the photo picker opens, then ImageCropActivity crops the image, then
 * imageUpload sends it, uploadLiveData reports the path and updateUserInfo saves it. Each edit
 * writes the new value onto the stored user and passes it to updateUserInfo with a field name such
 * as "sex" or "avatar". The caller learns what happened from the "action" extra in the result,
 * which is EXIT or CHANGE_PAS.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityPersionalBinding
import com.quavetro.platform.databinding.DialogGenderLayoutBinding
import com.quavetro.platform.databinding.DialogModifyLayoutBinding
import com.quavetro.platform.databinding.DialogSelectLayoutBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.view.ImageCropActivity
import com.quavetro.platform.ui.viewmodel.user.PersonalViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.CircleTransformation
import com.quavetro.platform.view.MacroDialog

class PersonalActivity : BaseActivity(), BaseView {
    /**
     * Set in onCreate before initView runs, so any listener or observer can use it without a null
     * check.
     */
    private lateinit var binding: ActivityPersionalBinding
    /**
     * Nullable because onDestroy detaches and clears it; every use goes through ?., so a callback
     * that arrives after destruction does nothing.
     */
    private var viewModel: PersonalViewModel? = null
    /**
     * Snapshot taken by initLoginUser; the gender, phone and email handlers return early while it
     * is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Registered in onCreate through initPhotoPicker, because activity result launchers must be
     * registered before the activity reaches the STARTED state.
     */
    private var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Forwards a returned intent, with its data Uri, to the crop screen through startImageZoom.
     */
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result?.data != null) {
                    startImageZoom(result?.data!!)
                }
            }
        }

    /**
     * The crop screen returns the local file in the "path" extra; the uploaded result comes back
     * through uploadLiveData, which is observed in initView.
     */
    private val cropResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result?.data != null) {
                    val path = result.data!!.getStringExtra("path")

                    //上传至oss
                    viewModel?.imageUpload(path)
                }
            }
        }

    /**
     * Single dialog slot: each show method dismisses the current dialog before it replaces it, so
     * this field tracks at most one open dialog.
     */
    private var windowSweetDialog: MacroDialog? = null

    // 1 : 修改手机| 邮箱 账号
    // 2 : 已绑定手机| 邮箱 的解绑/重绑
    private var sweet_action = 0

    /**
     * Values of the "action" extra that this screen hands back to its caller through setResult.
     */
    companion object {
        const val EXIT = 1
        const val CHANGE_PAS = 2

        /**
         * Parses the checked button's tag as an Int and stores it on the group's tag, so a confirm
         * step can read the choice later; for example, a tag of "2" becomes radioGender.tag = 2.
         * Tags that are not numeric strings throw NumberFormatException.
         */
        @JvmStatic
        fun onGenderChecked(sweetBinding: DialogGenderLayoutBinding, group: RadioGroup, checkedId: Int) {
            val radio = group.findViewById(checkedId) as RadioButton
            val genderValue = radio.tag.toString()
            sweetBinding.radioGender.tag = genderValue.toInt()
        }

        /**
         * Reads the Int that onGenderChecked or updateRadioChecked left on the group's tag; 0
         * means no gender was chosen, so the dialog stays open and shows a hint.
         */
        @JvmStatic
        fun onGenderConfirm(activity: PersonalActivity, sweetBinding: DialogGenderLayoutBinding, view: View) {
            val gender = sweetBinding.radioGender.tag as Int
            if (gender == 0) {
                ToastUtil.showShort(activity, activity.getString(R.string.mine_gender_select))
                return
            }
            val user = AppUtil.getLocalUser() ?: return
            user.sex = gender
            activity.viewModel?.updateUserInfo("sex", gender, user)
            activity.windowSweetDialog?.dismiss()
        }

        /**
         * Accepts nicknames of 1 to 20 characters; with 21 characters, for example, the max-length
         * toast appears and the dialog stays open.
         */
        @JvmStatic
        fun onModifyNickConfirm(activity: PersonalActivity, sweetBinding: DialogModifyLayoutBinding, view: View) {
            val nickname = sweetBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showShort(activity, activity.getString(R.string.mine_user_nick_minLength))
                return
            }
            if (nickname.length > 20) {
                ToastUtil.showShort(activity, activity.getString(R.string.mine_user_nick_maxLength))
                return
            }
            val user = AppUtil.getLocalUser() ?: return
            user.nickname = nickname
            activity.viewModel?.updateUserInfo("nickname", nickname, user)
            activity.windowSweetDialog?.dismiss()
        }
    }

    /**
     * Shared by the bind, modify-account and unbind screens; on success it redraws every row from
     * the stored user.
     */
    private val userInfoResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                initLoginUser()
            }
        }

    /**
     * Shared by the password and logout screens: either one succeeding closes this screen with
     * action CHANGE_PAS.
     */
    private val modifyResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val intent = Intent()
                intent.putExtra("action", CHANGE_PAS)
                setResult(RESULT_OK, intent)
                finish()
            }
        }

    /**
     * Order matters: the view model must be attached before initView, because initView observes
     * its LiveData right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPersionalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[PersonalViewModel::class.java]
        viewModel?.attachView(this)

        initView()
        initPhotoPicker()
    }

    override fun onError(throwable: Throwable?, message: String?) {
    }

    /**
     * The picker returns null when the user cancels; otherwise the Uri is wrapped in an Intent so
     * that startImageZoom can send it on to the crop screen.
     */
    private fun initPhotoPicker() {
        pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                val intent = Intent()
                intent.data = uri
                startImageZoom(intent)
            }
        }
    }

    private fun initView() {
        binding.topLine.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.topLine.tvTitle.text = getString(R.string.mine_user_info)
        binding.ivHead.setOnClickListener {
            // Opens no picker by itself; the gallery opens only once the permission LiveData
            // emits.
            viewModel?.storagePermissions()
        }
        binding.nickNameLayout.setOnClickListener {
            //修改昵称
            showModifyNameDialog()
        }
        binding.genderLayout.setOnClickListener {
            //修改性别
            showGenderSweetDialog()
        }
        // With both phone and email bound, a choice dialog offers modify or unbind. Otherwise the
        // two checks below exclude each other, so exactly one screen opens: BindActivity when
        // there is no phone, ModifyAccountActivity when there is one. "method" 1 means phone.
        binding.mobileLayout.setOnClickListener {
            if (userInfo == null) {
                return@setOnClickListener
            }
            val email = userInfo?.email
            val phone = userInfo?.phone
            if (!TextUtils.isEmpty(email)  && !TextUtils.isEmpty(phone)) {
                showOperateSweetDialog(1)
            } else {
                if (TextUtils.isEmpty(phone)) {
                    val intent = Intent(this, BindActivity::class.java)
                    intent.putExtra("method", 1)
                    userInfoResultLauncher.launch(intent)
                }
                if (!TextUtils.isEmpty(phone)) {
                    val intent = Intent(this, ModifyAccountActivity::class.java)
                    intent.putExtra("method", 1)
                    userInfoResultLauncher.launch(intent)
                }
            }
        }
        // Mirrors the phone row with "method" 2, which means email.
        binding.emailLayout.setOnClickListener {
            if (userInfo == null) {
                return@setOnClickListener
            }
            val email = userInfo?.email
            val phone = userInfo?.phone
            if (!TextUtils.isEmpty(email)  && !TextUtils.isEmpty(phone)) {
                showOperateSweetDialog(2)
            } else {
                if (TextUtils.isEmpty(email)) {
                    val intent = Intent(this, BindActivity::class.java)
                    intent.putExtra("method", 2)
                    userInfoResultLauncher.launch(intent)
                }
                if (!TextUtils.isEmpty(email)) {
                    val intent = Intent(this, ModifyAccountActivity::class.java)
                    intent.putExtra("method", 2)
                    userInfoResultLauncher.launch(intent)
                }
            }
        }
        binding.logoutLayout.setOnClickListener {
            //登出
            val intent = Intent(this, LoginOutActivity::class.java)
            modifyResultLauncher.launch(intent)
        }
        binding.passwordLayout.setOnClickListener {
            val intent = Intent(this, ModifyActivity::class.java)
            modifyResultLauncher.launch(intent)
        }
        // Clears the stored user before returning EXIT, so the caller sees the user as signed out.
        binding.tvExit.setOnClickListener {
            AppUtil.setLocalUser(null)
            val intent = Intent()
            intent.putExtra("action", EXIT)
            setResult(RESULT_OK, intent)
            finish()
        }
        //获取oss上传的图片地址成功
        viewModel?.uploadLiveData?.observe(this) { path ->
            if (TextUtils.isEmpty(path)) {
                // An empty path means the upload failed, so the profile is left unchanged.
                ToastUtil.showShort(this, getString(R.string.config_error))
            } else {
                // Stores the path exactly as returned; initLoginUser adds the OSS host in front
                // when it draws the avatar.
                val user = AppUtil.getLocalUser() ?: return@observe
                user.avatar = path
                viewModel?.updateUserInfo("avatar", path, user)
            }
        }
        //动态申请权限
        viewModel?.permission?.observe(this) {
            // Any emission, whatever its value, opens the image-only picker.
            openGallery()
        }

        // Each new user from the view model is saved locally and logged for analytics before the
        // views are redrawn, so initLoginUser reads the fresh copy.
        viewModel?.userInfo?.observe(this) {
            AppUtil.setLocalUser(it)
            AnalyticsManager.getInstance().logUserInfo()
            initLoginUser()
        }
        // First draw uses the stored user, before any network result arrives.
        initLoginUser()
    }

    /**
     * With no stored user it returns early and leaves the views as they were.
     */
    private fun initLoginUser() {
        userInfo = AppUtil.getLocalUser()
        if (userInfo == null) {
            return
        }
        val ossHost = AppUtil.getOssHost()
        val avatar = userInfo?.avatar
        // Built from the host plus the relative avatar; for example, ossHost "H/" and avatar
        // "x.png" give "H/x.png".
        val path = "$ossHost${avatar}"
        // The default icon is set first, so an empty avatar or a failed load still shows it; Glide
        // runs only when an avatar exists.
        binding.ivHead.setImageResource(R.mipmap.icon_mine_head)
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                .load(path)
                .transform(CircleTransformation())
                .error(R.mipmap.icon_mine_head)
                .into(binding.ivHead)
        }
        val nickName = userInfo?.nickname
        binding.tvNikeName.text = nickName
        // A null sex becomes 0, which updateGender turns into an empty label.
        val gender = userInfo?.sex ?: 0
        val genderValue = updateGender(gender)
        binding.tvGender.text = genderValue
        val email = userInfo?.email
        if (TextUtils.isEmpty(email)) {
            binding.tvEmail.text = getString(R.string.mine_user_unbind)
        } else {
            binding.tvEmail.text = email
        }
        val phone = userInfo?.phone
        if (TextUtils.isEmpty(phone)) {
            binding.tvPhone.text = getString(R.string.mine_user_unbind)
        } else {
            binding.tvPhone.text = phone
        }
    }

    private fun openGallery() {
        // Launch the photo picker and let the user choose only images.
        pickMedia?.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     *  修改性别弹窗
     */
    private fun showGenderSweetDialog() {
        if (userInfo == null) {
            return
        }
        windowSweetDialog?.dismiss()
        val sweetBinding = DialogGenderLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        // Same tag bookkeeping as onGenderChecked.
        sweetBinding.radioGender.setOnCheckedChangeListener { group, checkedId ->
            val radio = group.findViewById(checkedId) as RadioButton
            val genderValue = radio.tag.toString()
            sweetBinding.radioGender.tag = genderValue.toInt()
        }
        // Setting isChecked fires the listener above, but updateRadioChecked then sets the tag to
        // the user's sex directly.
        updateRadioChecked(sweetBinding, userInfo!!.sex)
        sweetBinding.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }
        sweetBinding.tvConfirm.setOnClickListener {
            val gender = sweetBinding.radioGender.tag as Int
            if (gender == 0) {
                ToastUtil.showShort(this, getString(R.string.mine_gender_select))
                return@setOnClickListener
            }
            val user = AppUtil.getLocalUser() ?: return@setOnClickListener
            user.sex = gender
            viewModel?.updateUserInfo("sex", gender, user)
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(sweetBinding.root)
        windowSweetDialog?.show()
    }

    private fun updateRadioChecked(
        sweetBinding: DialogGenderLayoutBinding,
        gender: Int,
    ) {
        // Sex 1 checks radioSwitch2 and 2 checks radioSwitch1. Any other value checks nothing, and
        // the tag still becomes that value, so 0 makes confirm ask for a selection.
        when (gender) {
            1 -> sweetBinding.radioSwitch2.isChecked = true
            2 -> sweetBinding.radioSwitch1.isChecked = true
            3 -> sweetBinding.radioSwitch3.isChecked = true
        }
        sweetBinding.radioGender.tag = userInfo!!.sex
    }

    /**
     * Maps 1 to mine_gender_male, 2 to mine_gender_man and 3 to mine_gender_secrecy; any other
     * value gives "".
     */
    private fun updateGender(gender:Int): String {
        var genderStr = ""
        when (gender) {
            1 -> {
                genderStr = getString(R.string.mine_gender_male)
            }
            2 -> {
                genderStr = getString(R.string.mine_gender_man)
            }
            3 -> {
                genderStr = getString(R.string.mine_gender_secrecy)
            }
        }
        return genderStr
    }

    private fun showModifyNameDialog() {
        windowSweetDialog?.dismiss()
        val sweetBinding = DialogModifyLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        sweetBinding.tvTitle.text = getString(R.string.mine_user_nickName)
        // Pre-fills the current nickname so the user can edit it; with none, only a hint is shown.
        if (userInfo != null && !TextUtils.isEmpty(userInfo!!.nickname)) {
            sweetBinding.inputTextEdit.setText(userInfo!!.nickname)
        } else {
            sweetBinding.inputTextEdit.setHint(getString(R.string.mine_user_nick_input))
        }
        sweetBinding.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }
        // Same 1 to 20 character check as onModifyNickConfirm.
        sweetBinding.tvConfirm.setOnClickListener {
            val nickname = sweetBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(nickname)) {
                ToastUtil.showShort(this,  getString(R.string.mine_user_nick_minLength))
                return@setOnClickListener
            }
            if (nickname.length > 20) {
                ToastUtil.showShort(this, getString(R.string.mine_user_nick_maxLength))
                return@setOnClickListener
            }
            val user = AppUtil.getLocalUser() ?: return@setOnClickListener
            user.nickname = nickname
            viewModel?.updateUserInfo("nickname", nickname, user)
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(sweetBinding.root)
        windowSweetDialog?.show()
    }

    /**
     * 操作选择
     *
     * 修改手机/邮箱---第一步
     */
    private fun showOperateSweetDialog(method: Int) {
        windowSweetDialog?.dismiss()
        val sweetBinding = DialogSelectLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        // method 1 labels the dialog for phone; any other value labels it for email.
        if(1 == method) {
            sweetBinding.tvTitle.text = getString(R.string.mine_user_phone)
            sweetBinding.radioSwitch1.text = getString(R.string.mine_modify_phone)
            sweetBinding.radioSwitch2.text = getString(R.string.mine_unbind_phone)
        } else {
            sweetBinding.tvTitle.text = getString(R.string.mine_user_email)
            sweetBinding.radioSwitch1.text = getString(R.string.mine_modify_email)
            sweetBinding.radioSwitch2.text = getString(R.string.mine_unbind_email)
        }
        // Reset on every show so that a choice from an earlier dialog does not carry over.
        sweet_action = 0
        sweetBinding.radioSwitch1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sweet_action = 1
            }
        }
        sweetBinding.radioSwitch2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                sweet_action = 2
            }
        }
        sweetBinding.tvCancel.setOnClickListener {
            windowSweetDialog?.dismiss()
        }
        sweetBinding.tvConfirm.setOnClickListener {
            // Only choice 1 opens ModifyAccountActivity; choice 2, or confirming with nothing
            // chosen (sweet_action still 0), opens UnBindActivity.
            val intent = if (1 == sweet_action) {
                Intent(this, ModifyAccountActivity::class.java)
            } else {
                Intent(this, UnBindActivity::class.java)
            }
            intent.putExtra("method", method)
            userInfoResultLauncher.launch(intent)
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(sweetBinding.root)
        windowSweetDialog?.show()
    }

    /**
     * Changes only the target class, so the data Uri and any extras go on to the crop screen.
     */
    private fun startImageZoom(data: Intent) {
        data.setClass(this, ImageCropActivity::class.java)
        cropResultLauncher.launch(data)
    }

    override fun onBackPressed() {
        // Reports RESULT_OK without an "action" extra, which lets the caller tell a plain return
        // apart from EXIT or CHANGE_PAS.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            // Detaches before clearing the reference, so the view model no longer holds this
            // activity.
            viewModel!!.detachView()
            viewModel = null
        }
    }

    /**
     * BaseView loading hooks, forwarded to BaseActivity's loading indicator.
     */
    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }
}
