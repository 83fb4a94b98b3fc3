/*
 * Holds an image captcha as three strings: code, image and uuid.
 */
package app.talnetec.com.talnetec.ui.passport

data class ImgCaptcha(
    val code: String,
    val img: String,
    val uuid: String
)
