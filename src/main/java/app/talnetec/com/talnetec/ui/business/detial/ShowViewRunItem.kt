package app.talnetec.com.talnetec.ui.business.detial

/**
 * A page of the group-order flipper that a run of [GroupOrderTask] builds for the product
 * details; the taps on its orders (ShowViewGroupClick) reach the
 * screen through it.
 */
class ShowViewRunItem(val parent: Run) {
    /** The run of the task that builds the page. */
    class Run(val parent: GroupOrderTask)
}
