/*
 * Declares an empty class with no members or behavior.
 */
package app.talnetec.com.talnetec.utils

class ActionBarUtils
