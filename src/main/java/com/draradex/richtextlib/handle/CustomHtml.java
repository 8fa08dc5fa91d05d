/*
 * Converts between the editor's Spanned text and an HTML string, in both directions. toHtml walks
 * the text line by line. Within a line it goes run by run, where the set of character spans stays
 * the same, opening each run's tags, writing its escaped characters and closing the tags in
 * reverse. fromHtml hands the source to a Reader, which scans text and tags in one pass and keeps
 * a stack of open known tags. As each tag closes, its formatting is recorded as a Pending range,
 * and only after the whole source is read are those ranges applied through Utils.setStyle,
 * outermost first. Breaks from block tags are held back until more text follows, so the result
 * never ends in them.
 */
package com.draradex.richtextlib.handle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTML of a record's rich text, both ways. Unlike android.text.Html it keeps the font size
 * (Html writes it in a form it cannot read back) and gives every kind of formatting of the editor
 * one form: &lt;b&gt;, &lt;i&gt;, &lt;u&gt;, &lt;s&gt;, &lt;span style="font-size:Npx;"&gt;,
 * &lt;span style="color:#RRGGBB;"&gt;, &lt;span style="background-color:#RRGGBB;"&gt;,
 * &lt;img src="url"&gt; and &lt;br&gt; between lines. Reading also takes the usual forms of other
 * editors (strong, em, del, font color, styles, p and div).
 */
public class CustomHtml {

    /**
     * U+FFFC, the object replacement character. The reader inserts it as the text under each
     * ImageSpan, and the writer drops it when no ImageSpan covers it.
     */
    private static final char IMAGE_CHAR = '\uFFFC';
    /**
     * Matches a name=value attribute whose value is double-quoted (group 3), single-quoted (group
     * 4) or bare (group 5). A name with no value does not match.
     */
    private static final Pattern ATTRIBUTE = Pattern.compile("([a-zA-Z_:][-a-zA-Z0-9_:.]*)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s\"'>/]+))");
    /**
     * Matches one CSS declaration: the property, then everything up to the next semicolon as its
     * value.
     */
    private static final Pattern CSS = Pattern.compile("([a-zA-Z-]+)\\s*:\\s*([^;]+)");

    /**
     * Html.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE (0) joins lines with &lt;br&gt;;
     * Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL (1) puts each line in a &lt;p&gt;.
     */
    public static String toHtml(Spanned text, int option) {
        StringBuilder out = new StringBuilder();
        boolean paragraphs = (option & Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL) != 0;
        int lineStart = 0;
        // The test uses <= rather than <, so a line after a trailing newline, and the empty text,
        // still get one pass. For example, "ab\n" gives "ab<br>" and "" gives "" (or "<p></p>").
        while (lineStart <= text.length()) {
            // When no further newline follows, the line runs to the end of the text, so the last
            // pass sets lineStart past the length and ends the loop.
            int lineEnd = indexOf(text, '\n', lineStart);
            if (paragraphs) {
                out.append("<p>");
            } else if (lineStart > 0) {
                out.append("<br>");
            }
            withinLine(out, text, lineStart, lineEnd);
            if (paragraphs) {
                out.append("</p>");
            }
            lineStart = lineEnd + 1;
        }
        return out.toString();
    }

    private static int indexOf(Spanned text, char c, int from) {
        for (int i = from; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return i;
            }
        }
        return text.length();
    }

    private static void withinLine(StringBuilder out, Spanned text, int start, int end) {
        int next;
        for (int i = start; i < end; i = next) {
            // Splits the line into runs over which no CharacterStyle starts or ends, so each run
            // has one fixed set of spans.
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            List<CharacterStyle> spans = new ArrayList<>();
            for (CharacterStyle span : text.getSpans(i, next, CharacterStyle.class)) {
                // Drops spans that only touch the run at an edge, and spans flagged as composing,
                // which mark text the keyboard is still editing.
                if ((text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0
                        && text.getSpanStart(span) <= i && text.getSpanEnd(span) >= next) {
                    spans.add(span);
                }
            }
            // Closing tags are gathered in opening order and written in reverse, so each run's
            // tags nest. A span over several runs is reopened in each one: bold over "ab" with a
            // colour only on "b" writes the bold tag twice, once per run.
            List<String> closing = new ArrayList<>();
            boolean image = false;
            for (CharacterStyle span : spans) {
                if (span instanceof ImageSpan) {
                    out.append("<img src=\"").append(escape(((ImageSpan) span).getSource(), true)).append("\">");
                    image = true;
                } else {
                    openTag(out, closing, span);
                }
            }
            // A run under an ImageSpan is written only as its <img> tag, so its object character
            // does not also appear as text.
            if (!image) {
                withinStyle(out, text, i, next, i == start);
            }
            for (int j = closing.size() - 1; j >= 0; j--) {
                out.append(closing.get(j));
            }
        }
    }

    private static void openTag(StringBuilder out, List<String> closing, CharacterStyle span) {
        if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            if ((style & Typeface.BOLD) != 0) {
                out.append("<b>");
                closing.add("</b>");
            }
            if ((style & Typeface.ITALIC) != 0) {
                out.append("<i>");
                closing.add("</i>");
            }
        } else if (span.getClass() == UnderlineSpan.class) {
            out.append("<u>");
            closing.add("</u>");
        } else if (span instanceof StrikethroughSpan) {
            out.append("<s>");
            closing.add("</s>");
        } else if (span instanceof AbsoluteSizeSpan) {
            AbsoluteSizeSpan size = (AbsoluteSizeSpan) span;
            // px in CSS is the dp of Android
            float dip = size.getDip() ? size.getSize() : size.getSize() / android.content.res.Resources.getSystem().getDisplayMetrics().density;
            out.append(String.format(Locale.US, "<span style=\"font-size:%dpx;\">", Math.round(dip)));
            closing.add("</span>");
        } else if (span instanceof ForegroundColorSpan) {
            // The mask drops the alpha, so 0x80FF0000 and 0xFFFF0000 are both written as #FF0000.
            out.append(String.format(Locale.US, "<span style=\"color:#%06X;\">", 0xFFFFFF & ((ForegroundColorSpan) span).getForegroundColor()));
            closing.add("</span>");
        } else if (span instanceof BackgroundColorSpan) {
            out.append(String.format(Locale.US, "<span style=\"background-color:#%06X;\">", 0xFFFFFF & ((BackgroundColorSpan) span).getBackgroundColor()));
            closing.add("</span>");
        }
    }

    /**
     * The text of [start, end) with the HTML characters escaped; spaces that HTML would drop (at
     * a line's start, or after another space) become &amp;nbsp;.
     */
    private static void withinStyle(StringBuilder out, Spanned text, int start, int end, boolean atLineStart) {
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            if (c == ' ') {
                // The previous character may lie in an earlier run. The reader turns &nbsp; back
                // into a space that its whitespace collapsing leaves alone, so "a  b" survives the
                // round trip as "a &nbsp;b".
                boolean keep = (i == start && atLineStart) || (i > 0 && text.charAt(i - 1) == ' ');
                out.append(keep ? "&nbsp;" : " ");
            } else if (c != IMAGE_CHAR) {
                out.append(escape(String.valueOf(c), false));
            }
        }
    }

    /**
     * Double quotes are escaped only in attribute values. The reader's attribute() decodes the
     * same four entities.
     */
    private static String escape(String s, boolean attribute) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else if (c == '&') {
                out.append("&amp;");
            } else if (c == '"' && attribute) {
                out.append("&quot;");
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Reads the HTML back into formatted text. Images come from imageGetter (a grey square
     * without one) as ImageSpans that keep their URL; tags it does not know go to tagHandler.
     * flags: with Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH a paragraph ends with one line
     * break, otherwise with a blank line, as in Html.fromHtml.
     */
    public static Spanned fromHtml(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        // A null source reads as empty text.
        return new Reader(source == null ? "" : source, flags, imageGetter, tagHandler).read();
    }

    /**
     * A known tag that is still open. It holds the output offset where its content starts, the
     * stack depth when it opened, and the {style, value} pairs it gives to that content.
     */
    private static class Open {
        String tag;
        int start;
        int depth;
        List<int[]> styles = new ArrayList<>();
    }

    /** One formatting to give [start, end), applied outermost first. */
    private static class Pending {
        int style;
        int value;
        int start;
        int end;
        /**
         * Stack size when the tag opened. read() applies lower depths first, and because the sort
         * is stable, tags of equal depth keep the order in which they closed.
         */
        int depth;
    }

    /**
     * One-pass parser. It holds the output, the stack of open known tags, the formatting ranges
     * still to apply, and the count of line breaks held back until text follows.
     */
    private static class Reader {
        private final String source;
        private final int flags;
        private final Html.ImageGetter imageGetter;
        private final Html.TagHandler tagHandler;
        private final SpannableStringBuilder out = new SpannableStringBuilder();
        private final List<Open> stack = new ArrayList<>();
        private final List<Pending> pending = new ArrayList<>();
        /**
         * Line breaks owed before the next text. breakLine raises the count, and append() writes
         * and clears it; a <br> clears it without writing.
         */
        private int pendingBreaks;

        Reader(String source, int flags, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
            this.source = source;
            this.flags = flags;
            this.imageGetter = imageGetter;
            this.tagHandler = tagHandler;
        }

        Spanned read() {
            int i = 0;
            while (i < source.length()) {
                int lt = source.indexOf('<', i);
                if (lt < 0) {
                    text(source.substring(i));
                    break;
                }
                text(source.substring(i, lt));
                // A comment is skipped whole. One with no closing "-->" swallows the rest of the
                // source.
                if (source.startsWith("<!--", lt)) {
                    int close = source.indexOf("-->", lt + 4);
                    i = close < 0 ? source.length() : close + 3;
                    continue;
                }
                int gt = source.indexOf('>', lt);
                // A '<' with no later '>' is kept as plain text to the end.
                if (gt < 0) {
                    text(source.substring(lt));
                    break;
                }
                tag(source.substring(lt + 1, gt));
                i = gt + 1;
            }
            // Tags left open at the end are closed here, so their formatting runs to the end of
            // the text.
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
            // Ranges are collected as tags close, inner ones first. Sorting by depth applies outer
            // formatting before inner formatting.
            Collections.sort(pending, new Comparator<Pending>() {
                @Override
                public int compare(Pending a, Pending b) {
                    return a.depth - b.depth;
                }
            });
            for (Pending p : pending) {
                Utils.setStyle(out, p.style, p.value, p.start, p.end);
            }
            return out;
        }

        /** Text as HTML shows it: whitespace runs are one space, entities decoded. */
        private void text(String s) {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c == ' ' || c == '\n' || c == '\t' || c == '\r') {
                    int len = out.length();
                    // At the very start the previous character counts as a newline, so leading
                    // whitespace is dropped.
                    char before = len == 0 ? '\n' : out.charAt(len - 1);
                    // Whitespace is also skipped while breaks are pending, because those breaks
                    // will separate this text from what came before.
                    if (before != ' ' && before != '\n' && pendingBreaks == 0) {
                        out.append(' ');
                    }
                } else if (c == '&') {
                    int semi = s.indexOf(';', i);
                    // An entity needs its ';' within 10 characters. Otherwise, or when the name is
                    // unknown, the '&' is kept and reading goes on with the next character. For
                    // example, "&amp;" gives "&", but "AT&T" keeps its "&".
                    String decoded = semi < 0 || semi - i > 10 ? null : entity(s.substring(i + 1, semi));
                    if (decoded == null) {
                        append("&");
                    } else {
                        append(decoded);
                        i = semi;
                    }
                } else {
                    append(String.valueOf(c));
                }
            }
        }

        private void append(CharSequence s) {
            // Pending breaks are written only when the output is not empty, so block tags at the
            // start leave no leading newlines.
            if (pendingBreaks > 0 && out.length() > 0) {
                for (int i = 0; i < pendingBreaks; i++) {
                    out.append('\n');
                }
            }
            pendingBreaks = 0;
            out.append(s);
        }

        private String entity(String name) {
            switch (name) {
                case "amp":
                    return "&";
                case "lt":
                    return "<";
                case "gt":
                    return ">";
                case "quot":
                    return "\"";
                case "apos":
                    return "'";
                case "nbsp":
                    return " ";
                default:
                    // Numeric references: "#65" and "#x41" both give "A". A bad number or an
                    // out-of-range code point throws an IllegalArgumentException
                    // (NumberFormatException is one), which leaves the '&' as text.
                    try {
                        if (name.startsWith("#x") || name.startsWith("#X")) {
                            return new String(Character.toChars(Integer.parseInt(name.substring(2), 16)));
                        }
                        if (name.startsWith("#")) {
                            return new String(Character.toChars(Integer.parseInt(name.substring(1))));
                        }
                    } catch (IllegalArgumentException e) {
                        return null;
                    }
                    return null;
            }
        }

        private void tag(String body) {
            boolean closing = body.startsWith("/");
            String rest = closing ? body.substring(1) : body;
            int nameEnd = 0;
            while (nameEnd < rest.length() && (Character.isLetterOrDigit(rest.charAt(nameEnd)) || rest.charAt(nameEnd) == '-')) {
                nameEnd++;
            }
            String name = rest.substring(0, nameEnd).toLowerCase(Locale.US);
            // A body with no name, such as "!DOCTYPE html" or "/", is ignored.
            if (name.isEmpty()) {
                return;
            }
            if (closing) {
                // Closes the nearest open tag of that name together with every tag opened after
                // it. A closing tag with no open match changes nothing.
                for (int i = stack.size() - 1; i >= 0; i--) {
                    if (stack.get(i).tag.equals(name)) {
                        while (stack.size() > i) {
                            close(stack.size() - 1);
                        }
                        break;
                    }
                }
                // Unknown tags are never pushed, so the search above finds nothing for them, and
                // their closing tag goes to tagHandler with opening false.
                if (!isKnown(name) && tagHandler != null) {
                    tagHandler.handleTag(false, name, out, null);
                }
                return;
            }
            String attributes = rest.substring(nameEnd);
            if (name.equals("br")) {
                // Written directly rather than through append(), so even a leading <br> gives a
                // newline. It also cancels held-back breaks: "<p>a</p><br>b" gives "a\nb".
                out.append('\n');
                pendingBreaks = 0;
                return;
            }
            if (name.equals("img")) {
                image(attribute(attributes, "src"));
                return;
            }
            // Unknown tags are passed to tagHandler without an XMLReader and otherwise ignored.
            // Their inner text is still read.
            if (!isKnown(name)) {
                if (tagHandler != null) {
                    tagHandler.handleTag(true, name, out, null);
                }
                return;
            }
            // A block starts on its own line. breakLine adds nothing at the start of the output or
            // after an existing newline.
            if (isBlock(name)) {
                breakLine(1);
            }
            Open open = new Open();
            open.tag = name;
            open.start = out.length();
            open.depth = stack.size();
            switch (name) {
                case "b":
                case "strong":
                    open.styles.add(new int[]{Utils.STYLE_BOLD, 1});
                    break;
                case "i":
                case "em":
                case "cite":
                case "dfn":
                    open.styles.add(new int[]{Utils.STYLE_ITALIC, 1});
                    break;
                case "u":
                case "ins":
                    open.styles.add(new int[]{Utils.STYLE_UNDERLINE, 1});
                    break;
                case "s":
                case "strike":
                case "del":
                    open.styles.add(new int[]{Utils.STYLE_STREAK, 1});
                    break;
                case "font":
                    int color = color(attribute(attributes, "color"));
                    if (color != 0) {
                        open.styles.add(new int[]{Utils.STYLE_COLOR, color});
                    }
                    break;
                default:
                    break;
            }
            // Any known tag may carry a style attribute, whose declarations add to the tag's own
            // formatting.
            css(attribute(attributes, "style"), open.styles);
            stack.add(open);
            // A self-closing tag such as <span/> closes at once. Its empty range yields no
            // Pending, because close() keeps only ranges that hold text.
            if (body.endsWith("/")) {
                close(stack.size() - 1);
            }
        }

        private boolean isKnown(String name) {
            return isBlock(name) || name.matches("b|strong|i|em|cite|dfn|u|ins|s|strike|del|font|span");
        }

        private boolean isBlock(String name) {
            return name.matches("p|div|li|ul|ol|blockquote|h[1-6]");
        }

        private void close(int index) {
            Open open = stack.remove(index);
            for (int[] style : open.styles) {
                Pending p = new Pending();
                p.style = style[0];
                p.value = style[1];
                p.start = open.start;
                p.end = out.length();
                p.depth = open.depth;
                if (p.end > p.start) {
                    pending.add(p);
                }
            }
            // Example without the flag: in "<p>a</p><p>b</p>", the first </p> owes two breaks
            // after "a". The next <p> asks for one and keeps two, and the last </p> owes two more
            // that no text follows, so the result is "a\n\nb".
            if (open.tag.equals("p")) {
                breakLine((flags & Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH) != 0 ? 1 : 2);
            } else if (isBlock(open.tag)) {
                breakLine(1);
            }
        }

        /** Line breaks that start the next text, so that none is left at the end. */
        private void breakLine(int count) {
            int len = out.length();
            int have = 0;
            // Newlines already at the end of the output count toward the requested breaks, so a
            // closing </div> right after a <br> owes none.
            while (have < len && out.charAt(len - 1 - have) == '\n') {
                have++;
            }
            if (len > 0) {
                pendingBreaks = Math.max(pendingBreaks, count - have);
            }
        }

        private void image(String src) {
            if (src == null) {
                return;
            }
            // Without an imageGetter, or when it returns null, a light grey 48 by 48 square is
            // drawn instead.
            Drawable drawable = imageGetter == null ? null : imageGetter.getDrawable(src);
            if (drawable == null) {
                drawable = new ColorDrawable(Color.LTGRAY);
                drawable.setBounds(0, 0, 48, 48);
            }
            append(String.valueOf(IMAGE_CHAR));
            // The span keeps src as its source, which toHtml writes back into the <img> tag.
            out.setSpan(new ImageSpan(drawable, src), out.length() - 1, out.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        private String attribute(String attributes, String name) {
            Matcher m = ATTRIBUTE.matcher(attributes);
            while (m.find()) {
                if (m.group(1).equalsIgnoreCase(name)) {
                    // Only the first attribute of that name counts. Its value comes from whichever
                    // quoting form matched.
                    String value = m.group(3) != null ? m.group(3) : m.group(4) != null ? m.group(4) : m.group(5);
                    // &amp; is decoded last, so "&amp;lt;" gives "&lt;" and not "<".
                    return value.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                }
            }
            return null;
        }

        private void css(String style, List<int[]> styles) {
            if (style == null) {
                return;
            }
            Matcher m = CSS.matcher(style);
            while (m.find()) {
                String property = m.group(1).toLowerCase(Locale.US);
                // Values are lowercased, so colour names and units match in any case.
                String value = m.group(2).trim().toLowerCase(Locale.US);
                switch (property) {
                    case "color":
                        int color = color(value);
                        // color() forces an opaque alpha, so 0 only means a value it could not
                        // read, and black is kept.
                        if (color != 0) {
                            styles.add(new int[]{Utils.STYLE_COLOR, color});
                        }
                        break;
                    // The background shorthand counts only when its whole value is a colour. A
                    // value with more parts fails to parse and is ignored.
                    case "background":
                    case "background-color":
                        int bgColor = color(value);
                        if (bgColor != 0) {
                            styles.add(new int[]{Utils.STYLE_BG_COLOR, bgColor});
                        }
                        break;
                    case "font-size":
                        int size = size(value);
                        if (size > 0) {
                            styles.add(new int[]{Utils.STYLE_SIZE, size});
                        }
                        break;
                    case "font-weight":
                        // Numeric weights 600 to 900 count as bold. Lighter weights and "normal"
                        // add nothing.
                        if (value.equals("bold") || value.equals("bolder") || value.matches("[6-9]00")) {
                            styles.add(new int[]{Utils.STYLE_BOLD, 1});
                        }
                        break;
                    case "font-style":
                        if (value.equals("italic") || value.equals("oblique")) {
                            styles.add(new int[]{Utils.STYLE_ITALIC, 1});
                        }
                        break;
                    case "text-decoration":
                    case "text-decoration-line":
                        if (value.contains("underline")) {
                            styles.add(new int[]{Utils.STYLE_UNDERLINE, 1});
                        }
                        if (value.contains("line-through")) {
                            styles.add(new int[]{Utils.STYLE_STREAK, 1});
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        /** #RGB, #RRGGBB, rgb(r,g,b) or a colour name, opaque; 0 when it is none of these. */
        private int color(String value) {
            if (value == null) {
                return 0;
            }
            value = value.trim();
            try {
                if (value.matches("#[0-9a-fA-F]{3}")) {
                    // Expands #RGB to #RRGGBB, so "#f80" becomes "#ff8800".
                    value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2) + value.charAt(3) + value.charAt(3);
                }
                // rgb() and rgba() use their first three numbers, and any alpha after them is
                // ignored, so "rgba(255,0,0,0.5)" gives opaque red.
                Matcher rgb = Pattern.compile("rgba?\\(\\s*(\\d+)\\s*,\\s*(\\d+)\\s*,\\s*(\\d+).*\\)").matcher(value);
                if (rgb.matches()) {
                    return Color.rgb(Integer.parseInt(rgb.group(1)), Integer.parseInt(rgb.group(2)), Integer.parseInt(rgb.group(3)));
                }
                // Color.parseColor throws IllegalArgumentException for anything it does not know,
                // and that returns 0.
                return 0xFF000000 | Color.parseColor(value);
            } catch (IllegalArgumentException e) {
                return 0;
            }
        }

        /** A CSS size in dp: px as it is, pt as 4/3 px, em as 16 px. */
        private int size(String value) {
            // The whole value must be a number with an optional unit. "12px" gives 12, "12pt"
            // gives 16 and "1.5em" gives 24, while "large" or "12%" gives 0 and is ignored.
            Matcher m = Pattern.compile("([0-9.]+)\\s*(px|pt|em|rem)?").matcher(value);
            if (!m.matches()) {
                return 0;
            }
            float number = Float.parseFloat(m.group(1));
            String unit = m.group(2) == null ? "px" : m.group(2);
            if (unit.equals("pt")) {
                number = number * 4 / 3;
            } else if (unit.endsWith("em")) {
                number = number * 16;
            }
            return Math.round(number);
        }
    }
}
