/*
 * Holds the token returned by the WeChat registration call.
 */
package app.talnetec.com.talnetec.ui.passport.bind

data class RegisterResponse(val token: String)
