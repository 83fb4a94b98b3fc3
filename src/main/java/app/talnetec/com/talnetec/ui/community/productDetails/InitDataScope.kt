package app.talnetec.com.talnetec.ui.community.productDetails

/**
 * What the product screen's data loaders (such as [RefreshTimerTask]) work on: the screen itself.
 */
class InitDataScope(val activity: CommunityProductDetailsActivity)
