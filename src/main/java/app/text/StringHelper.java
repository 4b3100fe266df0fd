/*
 * Small string-building helpers. The concat-style methods join their arguments with Java's +
 * operator, so a null argument appears as "null". The builder methods return a new StringBuilder
 * for further appends, the way ActivityTracker builds its debug log lines.
 */
package app.text;

import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    public static String concatInt(String base, int value) {
        return base + value;
    }

    public static String concatLong(String base, long value) {
        return base + value;
    }

    public static String concatObject(String base, Object value) {
        return base + value;
    }

    public static String concat(String base, String value) {
        return base + value;
    }

    public static String concat3(String left, String middle, String right) {
        return left + middle + right;
    }

    /**
     * Appends to the caller's builder, which keeps the added text, and returns the builder's whole
     * contents, not just the part appended here.
     */
    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Like appendWithSuffix, but the appended value is the parser's current position description;
     * the returned string holds everything already in the builder.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String suffix) {
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder startBuilder(String value) {
        StringBuilder builder = new StringBuilder();
        builder.append(value);
        return builder;
    }

    public static StringBuilder startBuilderWith(String first, Object second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }

    /**
     * The third argument is used as the log tag, and the logged message is the first argument
     * followed by the second.
     */
    public static void logVerbose(String tag, Object value, String prefix) {
        Log.v(prefix, tag + value);
    }

    public static String joinThree(String first, Object second, String third) {
        return first + second + third;
    }
}
