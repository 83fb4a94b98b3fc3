/*
 * Loads the footprint list and deletes footprints for the UI, and exposes each result as LiveData.
 * The repository comes from InjectorUtil and is created the first time it is used. Each request
 * runs inside launchGo and stores what the repository returns in a private MutableLiveData, which
 * the method hands back.
 */
package app.talnetec.com.talnetec.ui.footPrint

import androidx.lifecycle.MutableLiveData
import app.talnetec.com.talnetec.data.ListData
import app.talnetec.com.talnetec.ui.favorite.bean.FavoriteBean
import app.talnetec.com.talnetec.utils.InjectorUtil
import com.talnetec.base.base.BaseViewModel

class FootPrintViewModel : BaseViewModel() {
    private val favoriteRepository by lazy { InjectorUtil.getFootPrintRepository() }


    private val mFavoriteListLiveData =
        MutableLiveData<ListData<FavoriteBean>>()

    private val mAddFavorite =
        MutableLiveData<Int>()

    private val mDeleteFavorite =
        MutableLiveData<String>()

    /**
     * 足迹列表
     */
    fun getFavoriteList(refresh: Boolean = false, favoriteType: Int, pageNo: Int) =
        mFavoriteListLiveData.apply {
            // Every call returns the same LiveData, so an observer attached once also receives
            // later pages. Each new value replaces the page stored before it.
            launchGo {
                mFavoriteListLiveData.value =
                    favoriteRepository.getFootPrintList(favoriteType, pageNo)

            }
        }


    /**
     * 删除足迹
     */
    fun deleteFavorite(refresh: Boolean = false, id: Int) =
        mDeleteFavorite.apply {
            launchGo {
                // Holds the string that the repository returned for the deleted id, and each
                // deletion overwrites the previous result.
                mDeleteFavorite.value =
                    favoriteRepository.deleteFootPrint(id)
            }
        }

}
