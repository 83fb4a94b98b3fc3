/*
 * Declares BusinessHeaderItemAdapter as an empty class with no body.
 */
package app.talnetec.com.talnetec.ui.business.adapter

class BusinessHeaderItemAdapter
