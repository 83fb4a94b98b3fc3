/*
 * Single access point through which callers obtain each module's repository. Every getter only
 * forwards to that repository class's getInstance, so whether an instance is shared or newly built
 * is decided by each repository, not here. The return types are inferred, so a change to any
 * getInstance signature changes the matching getter's type without an edit in this object. Adding
 * a module means adding its import and one more forwarding getter.
 */
package app.talnetec.com.talnetec.utils

import app.talnetec.com.talnetec.ui.address.AddressRepository
import app.talnetec.com.talnetec.ui.business.BusinessRepository
import app.talnetec.com.talnetec.ui.commodity.CommodityRepository
import app.talnetec.com.talnetec.ui.contacts.ContactsRepository
import app.talnetec.com.talnetec.ui.favorite.FavoriteRepository
import app.talnetec.com.talnetec.ui.footPrint.FootPrintRepository
import app.talnetec.com.talnetec.ui.home.HomeRepository
import app.talnetec.com.talnetec.ui.main.MainRepository
import app.talnetec.com.talnetec.ui.mall.ShoppingMallRepository
import app.talnetec.com.talnetec.ui.map.GuideRepository
import app.talnetec.com.talnetec.ui.order.OrderRepository
import app.talnetec.com.talnetec.ui.order.PayRepository
import app.talnetec.com.talnetec.ui.order.orderlist.OrderListRepository
import app.talnetec.com.talnetec.ui.parking.ParkRepository
import app.talnetec.com.talnetec.ui.passport.PassportRepository
import app.talnetec.com.talnetec.ui.passport.user.UserRepository
import app.talnetec.com.talnetec.ui.search.SearchRepository
import app.talnetec.com.talnetec.ui.shopingcart.ShoppingCartRepository
import app.talnetec.com.talnetec.ui.sort.SortRepository

/**
 * 提供各模块的Repository实例
 */
object InjectorUtil {

    /**
     * Inferred return type follows HomeRepository.getInstance.
     */
    fun getHomeRepository() = HomeRepository.getInstance()

    fun getPassportRepository() = PassportRepository.getInstance()

    fun getSearchRepository() = SearchRepository.getInstance()

    fun getCommodityRepository() = CommodityRepository.getInstance()

    fun getContactsRepository() = ContactsRepository.getInstance()

    fun getOrderRepository() = OrderRepository.getInstance()

    fun getOrderListRepository() = OrderListRepository.getInstance()

    /**
     * UserRepository is separate from PassportRepository even though both come from the passport
     * packages, so each has its own getter.
     */
    fun getUserRepository() = UserRepository.getInstance()

    fun getFavoriteRepository() = FavoriteRepository.getInstance()

    fun getPayRepository() = PayRepository.getInstance()

    fun getSortRepository() = SortRepository.getInstance()

    fun getAddressRepository() = AddressRepository.getInstance()

    fun getShoppingCartRepository() = ShoppingCartRepository.getInstance()

    fun getBusinessRepository() = BusinessRepository.getInstance()

    fun getShoppingMallRepository() = ShoppingMallRepository.getInstance()

    fun getMainRepository() = MainRepository.getInstance()

    fun getGuideRepository() = GuideRepository.getInstance()

    fun getFootPrintRepository() = FootPrintRepository.getInstance()

    fun getParkRepository() = ParkRepository.getInstance()
}
