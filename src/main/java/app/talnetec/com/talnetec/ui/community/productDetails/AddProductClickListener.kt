/*
 * Adds the activity's current product to the cart on click, passing its id, spec id, platform
 * price and minimum quantity along with the community id, and hands the returned LiveData to
 * ShopCarObserver.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import android.view.View

class AddProductClickListener(val activity: CommunityProductDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.addProduct(
            activity.productDetails.id,
            activity.productDetails.specId,
            activity.productDetails.platFormPrice,
            activity.productDetails.minNum,
            true,
            activity.communityId
        ).observe(activity, ShopCarObserver(this))

    }

}
