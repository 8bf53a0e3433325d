package com.jaltatia.android.vantage.basic.calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Helpers for showing e-mail HTML in a WebView.
 */
public final class WebViewUtils {

    private static final String VIEWPORT = "width=device-width, initial-scale=1";
    private static final String STYLE =
            "body{word-wrap:break-word;overflow-wrap:break-word;margin:0;}"
            + "img,table{max-width:100%;height:auto;}";

    private WebViewUtils() {
    }

    /**
     * Returns the event body as a whole HTML document that fits the WebView's width: it gets a
     * viewport for the device width, long words wrap and images and tables are scaled down to the
     * width. The result is meant for {@code loadDataWithBaseURL(null, html, "text/html", "utf-8", null)}.
     */
    public static String fixEmailBody(String html) {
        Document document = Jsoup.parse(html);
        document.charset(java.nio.charset.StandardCharsets.UTF_8);
        document.head().prependElement("style").appendText(STYLE);
        document.head().prependElement("meta").attr("name", "viewport").attr("content", VIEWPORT);
        return document.outerHtml();
    }
}
