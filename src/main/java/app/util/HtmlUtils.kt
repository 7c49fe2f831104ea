package app.util

/**
 * Wraps an HTML fragment (a message or notice body) in a page that fits the screen's width.
 */
object HtmlUtils {
    @JvmStatic
    fun formatHtml(content: String): String =
        "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">" +
            "<style>img{max-width:100%;height:auto}</style></head><body>$content</body></html>"
}
