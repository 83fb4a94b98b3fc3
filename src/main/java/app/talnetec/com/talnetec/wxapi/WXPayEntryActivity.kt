package app.talnetec.com.talnetec.wxapi

/**
 * WeChat starts this screen with its answer to a payment.
 */
class WXPayEntryActivity : WXEntryActivity()
