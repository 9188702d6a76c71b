package com.syledor.tapatalkpro.util;

import com.syledor.tapatalkpro.bean.ForumStatus;
import com.syledor.tapatalkpro.forum.conversation.ConversationData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a message into display blocks: [quote], [img] and [url] blocks become their own
 * elements, the text between them text elements. Nested quotes are not paired: a quote ends at
 * its first [/quote].
 */
public final class BBcodeUtil {

    public static final String TYPE_TEXT = "text";
    public static final String TYPE_QUOTE = "quote";
    public static final String TYPE_IMAGE = "img";
    public static final String TYPE_URL = "url";

    /**
     * Alternatives are tried left to right, and lazy bodies stop at the first closing tag. For
     * example, "[quote]a[quote]b[/quote]c[/quote]" gives the quote "a[quote]b" and then the text
     * "c[/quote]". DOTALL lets a block span lines.
     */
    private static final Pattern BLOCK = Pattern.compile(
            "\\[quote(?:=[^\\]]*)?\\](.*?)\\[/quote\\]"
                    + "|\\[img\\](.*?)\\[/img\\]"
                    + "|\\[url=([^\\]]*)\\].*?\\[/url\\]|\\[url\\](.*?)\\[/url\\]",
            Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    public static final class BBElement {
        private final String type;
        private final String value;

        public BBElement(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * With BBCode off the whole content is one text element. An [url] element holds the
     * address, from its =value or else its body.
     */
    public static List<BBElement> process(String content, ForumStatus forumStatus, boolean b1,
            boolean supportBBCode, boolean b2, int i, ConversationData data) {
        List<BBElement> elements = new ArrayList<BBElement>();
        if (!supportBBCode) {
            elements.add(new BBElement(TYPE_TEXT, content));
            return elements;
        }
        // The content must not be null once BBCode is on.
        Matcher matcher = BLOCK.matcher(content);
        int start = 0;
        while (matcher.find()) {
            addText(elements, content.substring(start, matcher.start()));
            if (matcher.group(1) != null) {
                elements.add(new BBElement(TYPE_QUOTE, matcher.group(1).trim()));
            } else if (matcher.group(2) != null) {
                elements.add(new BBElement(TYPE_IMAGE, matcher.group(2).trim()));
            } else {
                // Either group 3 or group 4 matched; "[url=]" gives group 3 as "", so the address
                // is empty.
                String url = matcher.group(3) != null ? matcher.group(3) : matcher.group(4);
                elements.add(new BBElement(TYPE_URL, url.trim()));
            }
            start = matcher.end();
        }
        addText(elements, content.substring(start));
        return elements;
    }

    private static void addText(List<BBElement> elements, String text) {
        // Whitespace-only runs are dropped; kept text keeps its surrounding whitespace.
        if (text.trim().length() > 0) {
            elements.add(new BBElement(TYPE_TEXT, text));
        }
    }
}
