package app.talnetec.com.talnetec.ui.order.suborder

import app.talnetec.com.talnetec.ui.community.commitOrder.CommitOrderActivity

/**
 * Hands CommitOrderObserver the community checkout screen whose order it pays: its products, its
 * wallet password dialog and its paySuccess.
 */
class InitViewListener(val activity: CommitOrderActivity)
