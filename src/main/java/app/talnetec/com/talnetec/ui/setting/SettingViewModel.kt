/*
 * Settings view model with no members beyond those of BaseViewModel.
 */
package app.talnetec.com.talnetec.ui.setting

import com.talnetec.base.base.BaseViewModel

class SettingViewModel : BaseViewModel()
