/*
 * Returns the text after the last dot, or the whole string when there is no dot; for example
 * "a.b.c" gives "c" and "a." gives "".
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtilsKt extends StringFunctionsBase {
    public static String substringAfterLast(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        int idx = text.lastIndexOf('.', text.length() - 1);
        if (idx == -1) {
            return text;
        } else {
            String after = text.substring(idx + 1, text.length());
            Intrinsics.checkNotNullExpressionValue(after, "substring(...)");
            return after;
        }
    }
}
