/*
 * Builds a full HTML page around a fragment so that it fits the device width.
 */
package app.talnetec.com.talnetec.utils

/**
 * 富文本: wraps an html fragment in a page whose images and text fit the screen width.
 */
object WebviewContantUtils {
    @JvmStatic
    fun getFormatWebString(content: String?): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">" +
                "<style>img{max-width:100%;height:auto;} body{margin:0;padding:8px;word-wrap:break-word;}</style>" +
                "</head><body>${content ?: ""}</body></html>"
}
