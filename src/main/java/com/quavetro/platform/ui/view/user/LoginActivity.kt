/*
 * Runs the login screen, which signs a user in by phone number with an area code or by email
 * address, each with a password. On creation it binds the view model, asks it for the area-code
 * list and wires every listener. Checking a radio button sets `method` and reconfigures the
 * account field. Each edit then reruns refreshLoginState, which enables the login button only when
 * the input fits the active mode. A successful login, or an OK result from the register or
 * forgot-password screens, finishes with RESULT_OK and hands the incoming "function" extra back to
 * the caller.
 */
package com.quavetro.platform.ui.view.user

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityLoginBinding
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.AreaBean
import com.quavetro.platform.ui.model.UserInfo
import com.quavetro.platform.ui.viewmodel.user.LoginViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.PhoneUtil
import com.quavetro.platform.util.ScreenUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.EmailValidator

/**
 * @desc 登录
 */
class LoginActivity : BaseActivity(), BaseView {
    /**
     * Attached in onCreate and detached and nulled in onDestroy, so later `?.` calls on it do
     * nothing.
     */
    private var viewModel: LoginViewModel? = null
    private val PHONE = 1
    private val EMAIL = 2
    /**
     * Holds PHONE or EMAIL and is set only by initRadioButtonStyle; it decides both the button
     * rules in refreshLoginState and the login type string sent on login.
     */
    private var method = PHONE // 1手机号登录 2邮箱登录
    /**
     * Stays null until the area list loads or the user picks an entry, and while it is null phone
     * login stays disabled.
     */
    private var selectAreaCode: AreaBean? = null
    /**
     * The loaded area list, whose items carry the isSelected flag that marks the current choice.
     */
    private var list: MutableList<AreaBean>? = null
    /**
     * Copied from the "function" extra of the starting intent and echoed back in every OK result.
     */
    private var loginPath: String? = null
    /**
     * Installed on the password field in initView; it holds one filter that delegates to
     * filterPassword.
     */
    private val passwordFilter = arrayOf<InputFilter>(
        InputFilter { source, start, end, dest, dstart, dend ->
            filterPassword(source, start, end, dest, dstart, dend)
        }
    )
    private lateinit var binding: ActivityLoginBinding
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        viewModel?.attachView(this)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            viewModel?.detachView()
            viewModel = null
        }
    }

    /**
     * 获取下载的地区区号数据后设置
     */
    private fun onAreaListLoaded(areaBeans: MutableList<AreaBean>?) {
        list = areaBeans
        // A null or empty list leaves the selection untouched, so phone login cannot be enabled.
        if (list != null && !list!!.isEmpty()) {
            defaultAreaCode()
        }
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    /**
     * 通过手机或邮箱登录的切换监听，就是切换显示不同的EditText的提示文案，
     */
    private fun onSwitchChecked(group: RadioGroup?, checkedId: Int) {
        initRadioButtonStyle()
    }

    /**
     * 注册按钮点击
     */
    private fun onRegisterClick(v: View?) {
        val intent = Intent(this, RegisterActivity::class.java)
        registerResultLauncher.launch(intent)
    }

    /**
     * 登录按钮点击
     */
    private fun onLoginClick(v: View?) {
        val userName = binding.userAccount.text.toString()
        val pwd = binding.userPassword.text.toString()
        // Only email mode is checked for format here; phone input is already gated by the button
        // state.
        if (EMAIL == method && !EmailValidator.isValidEmail(userName)) {
            ToastUtil.showShort(this, getString(R.string.mine_user_email_verify))
            return
        }
        var areaCode = ""
        if (selectAreaCode != null) {
            areaCode = selectAreaCode?.code ?: ""
        }
        // The mode goes out as the literal "phone" or "email", with an empty area code when none
        // is selected.
        viewModel?.userLogin(
            if (PHONE == method) "phone" else "email", userName, pwd, areaCode
        )
    }

    /**
     * 显示区号弹框的监听
     */
    private fun onAreaCodeClick(v: View?) {
        showAreaDialog()
        // The map from itemLimitView is used here only to find which key's list holds the current
        // selection.
        val map: HashMap<Int, MutableList<AreaBean>> = AppUtil.itemLimitView(
            list, 6.0f
        )
        initViewPager(map, getCurrentPage(map))
    }

    /**
     * 密码过滤器过滤器验密码只能包含字母和数字，限制的最大长度是20
     */
    private fun filterPassword(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Any non letter-or-digit character in the inserted text rejects the whole insertion and
        // shows a toast.
        for (i in start until end) {
            if (!Character.isLetterOrDigit(source[i])) {
                ToastUtil.showShort(this, getString(R.string.mine_input_limit))
                return ""
            }
        }
        // Room left under 20 characters after removing the replaced range: with 18 characters
        // present, nothing selected and 5 pasted, max is 20 - 18 = 2.
        val max = (20 - (dest.length - (dend - dstart)))
        if (max <= 0) {
            return ""
        }
        // A null return tells Android to accept the insertion unchanged.
        if (max >= end - start) {
            return null // keep original
        }
        // In the example above, keep is start + 2, so only the first two pasted characters are
        // inserted; if that cut falls right after a high surrogate, it steps back one.
        var keep = max + start
        if (Character.isHighSurrogate(source[keep - 1])) {
            --keep
            if (keep == start) {
                return ""
            }
        }
        return source.subSequence(start, keep)
    }

    /**
     * 忘记登录密码
     */
    private fun onForgetClick(v: View?) {
        val intent = Intent(this, ForgetActivity::class.java)
        registerResultLauncher.launch(intent)
    }

    /**
     * 根据EditText状态判断登录按钮是否可用，只有手机号和邮箱用户名不为空，密码至少六位
     */
    private fun refreshLoginState() {
        val userName = binding.userAccount.text.toString()
        val pwd = binding.userPassword.text.toString()
        // The phone branch keeps the button disabled while no area code is selected.
        if (PHONE == method) {
            val areaBean = selectAreaCode
            if (areaBean == null) {
                binding.tvLogin.isEnabled = false
                return
            }
            // For "CHN", "JPN" and "USA", the area code plus the typed number is validated; for
            // any other abbreviation the typed number alone is passed with the abbreviation.
            val pNumber = areaBean.code + userName
            val checkPhoneNumber = PhoneUtil.isValidPhoneNumber(
                if (!checkAbbr()) userName else pNumber, selectAreaCode!!.abbr
            )
            // Phone mode also needs a non-empty number that passes validation; in both modes the
            // password must have at least 6 characters.
            binding.tvLogin.isEnabled =
                !TextUtils.isEmpty(userName) && checkPhoneNumber && !TextUtils.isEmpty(pwd) && pwd.length >= 6
        } else { //邮箱登录
            binding.tvLogin.isEnabled =
                !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd) && pwd.length >= 6
        }
    }

    private fun onUserLoggedIn(userInfo: UserInfo?) {
        // Stores the returned user locally before the result is sent, so the caller sees the
        // signed-in user once this screen closes.
        AppUtil.setLocalUser(userInfo)
        val intent = Intent()
        if (!TextUtils.isEmpty(loginPath)) {
            intent.putExtra("function", loginPath)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun defaultAreaCode() {
        // Takes whatever findDefaultAreaBean returns, flags the first list item with the same
        // abbr, and shows it as "abbr code".
        selectAreaCode = findDefaultAreaBean(list)
        val areaBean = selectAreaCode
        if (null != areaBean) {
            for (item in list!!) {
                if (item.abbr == areaBean.abbr) {
                    item.isSelected = true
                    break
                }
            }
            binding.tvAreaCode.text = areaBean.abbr + " " + areaBean.code
        }
    }

    override fun setAreaCode(selectAreaCode: AreaBean?) {
        this.selectAreaCode = selectAreaCode
        // Clears the old flag first so that only one item is flagged. resetSelect stops at the
        // first flagged item.
        resetSelect()
        for (item in list!!) {
            if (item.abbr == selectAreaCode!!.abbr) {
                item.isSelected = true
                break
            }
        }
        binding.tvAreaCode.text = selectAreaCode!!.abbr + " " + selectAreaCode.code
        // Closes the area dialog once the choice is shown.
        hideAreaCodeDialog()
    }

    private fun checkAbbr(): Boolean {
        // Requires a selection; callers reach it only after refreshLoginState has checked that
        // selectAreaCode is not null.
        return when (selectAreaCode!!.abbr) {
            "CHN", "JPN", "USA" -> true
            else -> false
        }
    }

    /**
     * Returns the key of the first entry, in map iteration order, whose list holds an item with
     * the selected abbr. It returns 0 when nothing is selected or nothing matches.
     */
    private fun getCurrentPage(map: HashMap<Int, MutableList<AreaBean>>?): Int {
        val selected = selectAreaCode ?: return 0
        val iterator: MutableIterator<MutableMap.MutableEntry<Int, MutableList<AreaBean>>?> =
            map!!.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val position = entry!!.key
            val currentList = entry.value
            var i = 0
            while (i < currentList.size) {
                if (currentList[i].abbr == selected.abbr) {
                    return position
                }
                i++
            }
        }
        return 0
    }

    private fun resetSelect() {
        for (item in list!!) {
            if (item.isSelected) {
                item.isSelected = false
                break
            }
        }
    }

    private fun clearEditText() {
        binding.userAccount.setText("")
        binding.userPassword.setText("")
        binding.userAccount.requestFocus()
    }

    private fun initRadioButtonStyle() {
        // Child index 0 counts as phone and any other index as email. The checked button becomes
        // 16sp bold and the others 14sp normal.
        val count: Int = binding.groupSwitch.childCount
        for (i in 0 until count) {
            val v: View = binding.groupSwitch.getChildAt(i)
            if (v is RadioButton) {
                if (v.isChecked) {
                    v.textSize = 16f
                    v.setTypeface(null, Typeface.BOLD)
                    method = if (i == 0) {
                        PHONE
                    } else {
                        EMAIL
                    }
                    if (i == 0) {
                        binding.userAccount.setHint(R.string.mine_input_number_phone)
                        // Replacing the filters array swaps the length limit: 13 characters of
                        // numeric input in phone mode, 366 characters of text in email mode.
                        binding.userAccount.filters =
                            arrayOf(InputFilter.LengthFilter(13))
                        binding.userAccount.inputType = InputType.TYPE_CLASS_NUMBER
                        binding.tvAreaCode.visibility = View.VISIBLE
                    } else {
                        binding.userAccount.setHint(R.string.mine_input_number_email)
                        binding.userAccount.filters =
                            arrayOf(InputFilter.LengthFilter(366))
                        binding.userAccount.inputType = InputType.TYPE_CLASS_TEXT
                        binding.tvAreaCode.visibility = View.GONE
                    }
                    // `method` is set before the fields are cleared, so the text watchers'
                    // refreshLoginState runs under the new mode.
                    clearEditText()
                } else {
                    v.textSize = 14f
                    v.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
        InputFilter { source, start, end, dest, dstart, dend ->
            null
        }
    }

    /**
     * 获取登录页面的其他相关信息，区号
     */
    private fun initData() {
        viewModel?.areaLiveData?.observe(this, { areaBeans ->
            onAreaListLoaded(areaBeans)
        })
        viewModel?.getAreaCode()
    }

    private fun initView() {
        showLayoutScreen()
        binding.topLine.btnBack.setOnClickListener { v -> onBackClick(v) }
        val intent = intent
        if (null != intent) {
            loginPath = intent.getStringExtra("function")
        }
        // Sizes each radio button to its measured label width plus twice ScreenUtil.dp2px(this,
        // 8).
        var paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = binding.switchMobile.textSize
        val mobileWidth = paint.measureText(getString(R.string.mine_by_phone))
        val emailWidth = paint.measureText(getString(R.string.mine_by_email))
        val padding = ScreenUtil.dp2px(this, 8) * 2
        var params: ViewGroup.LayoutParams =
            binding.switchMobile.layoutParams
        params.width = (mobileWidth + padding).toInt()
        binding.switchMobile.layoutParams = params
        params = binding.switchEmail.layoutParams
        params.width = (emailWidth + padding).toInt()
        binding.switchEmail.layoutParams = params
        // The listener is set before switchMobile is checked, so that check runs
        // initRadioButtonStyle and applies phone-mode settings at startup.
        binding.groupSwitch.setOnCheckedChangeListener(
            RadioGroup.OnCheckedChangeListener { group, checkedId ->
                onSwitchChecked(
                    group, checkedId
                )
            }
        )
        binding.switchMobile.isChecked = true
        // Both watchers swap the field background between its empty and filled style and recheck
        // the login button after every edit.
        binding.userAccount.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userAccount.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userAccount.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                refreshLoginState()
            }
        })
        binding.userPassword.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(s.toString())) {
                    binding.userPassword.setBackgroundResource(R.drawable.pressed_edit_text_style)
                } else {
                    binding.userPassword.setBackgroundResource(R.drawable.shape_edit_focus_background)
                }
                refreshLoginState()
            }
        })
        binding.userPassword.filters = passwordFilter
        binding.tvForgot.setOnClickListener { v -> onForgetClick(v) }
        binding.tvRegister.setOnClickListener { v -> onRegisterClick(v) }
        binding.tvLogin.setOnClickListener { v -> onLoginClick(v) }
        // Only a login result from the view model reaches onUserLoggedIn and closes the screen.
        viewModel?.loginUserLiveData()?.observe(this, { userInfo ->
            onUserLoggedIn(userInfo)
        })
        binding.tvAreaCode.setOnClickListener { v -> onAreaCodeClick(v) }
    }

    override fun onError(e: Throwable?, field: String?) {}
    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Created as a field initializer, so registration happens before the activity starts, as the
     * Activity Result API requires. An OK result from either launched screen closes login the same
     * way a successful login does.
     */
    var registerResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val intent = Intent()
                    if (!TextUtils.isEmpty(loginPath)) {
                        intent.putExtra("function", loginPath)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })

    private fun showLayoutScreen() {
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A gap of more than 200 px between the window's root height and this layout's
                // height is taken as the keyboard being open, and the content scrolls down by the
                // layout height.
                val rootHeight = binding.root.getRootView().height
                val currentHeight = binding.root.height
                if (rootHeight - currentHeight > 200) { //说明键盘是弹出状态
                    binding.main.scrollTo(0, currentHeight)
                } else { //键盘隐藏状态
                    binding.main.scrollTo(0, 0)
                }
            }
        })
    }

    companion object {
        @JvmStatic
        fun onLoginTypeChecked(activity: LoginActivity, group: RadioGroup, checkedId: Int) {
            // Static entry that forwards a radio group change to the instance handler.
            activity.onSwitchChecked(group, checkedId)
        }

        @JvmStatic
        fun onLoginResult(activity: LoginActivity, result: ActivityResult) {
            // Does the same work as the registerResultLauncher callback for a result passed in
            // from outside.
            if (result.resultCode == RESULT_OK) {
                val intent = Intent()
                if (!TextUtils.isEmpty(activity.loginPath)) {
                    intent.putExtra("function", activity.loginPath)
                }
                activity.setResult(RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
