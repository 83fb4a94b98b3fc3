package app.talnetec.com.talnetec.ui.community.productDetails

/**
 * The time left of a group buy, given in minutes, e.g. 1530 gives "剩余1天1时30分".
 */
fun getAssembleDuration(duration: Long): String =
    "剩余${duration / 1440}天${duration % 1440 / 60}时${duration % 60}分"
