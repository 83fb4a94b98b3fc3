/*
 * Loads a favorites page, adds a favorite and deletes one through a repository. Each operation's
 * work runs in a launchGo block that writes the result to a LiveData field kept for that
 * operation. Each method returns that same field on every call, so an observer attached once also
 * sees the results of later calls.
 */
package app.talnetec.com.talnetec.ui.favorite

import androidx.lifecycle.MutableLiveData

import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import app.talnetec.com.talnetec.utils.InjectorUtil

import com.talnetec.base.base.BaseViewModel

class FavoriteViewModel: BaseViewModel() {

    /**
     * Resolved on first access, which happens inside a launchGo block.
     */
    private val favoriteRepository by lazy { InjectorUtil.getFavoriteRepository() }

    /**
     * Shared by all getFavoriteList calls, so results for different favoriteType or pageNo values
     * replace one another in this one field.
     */
    private val mFavoriteListLiveData = MutableLiveData<ListData<FavoriteBean>>()
    fun getFavoriteList(
        refresh: Boolean = false,
        favoriteType: Int,
        pageNo: Int
    ): MutableLiveData<ListData<FavoriteBean>> {
        launchGo({
            mFavoriteListLiveData.value = favoriteRepository.getFavoriteList(favoriteType, pageNo)
        })
        return mFavoriteListLiveData
    }

    private val mAddFavorite = MutableLiveData<Int>()
    fun addFavorite(
        refresh: Boolean = false,
        favoriteType: Int,
        valueId: Int
    ): MutableLiveData<Int> {
        launchGo({
            mAddFavorite.value = favoriteRepository.addFavorite(favoriteType, valueId)

        })
        return mAddFavorite
    }

    private val mDeleteFavorite = MutableLiveData<String>()
    fun deleteFavorite(
        refresh: Boolean = false,
        id: Int
    ): MutableLiveData<String> {
        launchGo({
            mDeleteFavorite.value = favoriteRepository.deleteFavorite(id)

        })
        return mDeleteFavorite
    }
}
