/*
 * Empty view model type for the search activity.
 */
package app.talnetec.com.talnetec.ui.search

import com.talnetec.base.base.BaseViewModel

class SearchModel : BaseViewModel()
