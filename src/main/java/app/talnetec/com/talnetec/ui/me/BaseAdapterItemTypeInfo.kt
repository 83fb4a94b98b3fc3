/*
 * Declares BaseAdapterItemTypeInfo, an interface that has no members to implement.
 */
package app.talnetec.com.talnetec.ui.me

interface BaseAdapterItemTypeInfo {
}
