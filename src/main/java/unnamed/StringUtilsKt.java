package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class StringUtilsKt extends StringFunctionsBase {
    /**
     * Returns the text after the last '.', or the whole string if there is none: "a.b.c" gives
     * "c".
     */
    public static String substringAfterLast(String this_) {
        Intrinsics.checkNotNullParameter(this_, "<this>");
        String str = this_;
        String str2 = str;
        int idx = str.lastIndexOf('.', str.length() - 1);
        if (idx == -1) {
            return str2;
        } else {
            str2 = str2.substring(idx + 1, str2.length());
            Intrinsics.checkNotNullExpressionValue(str2, "substring(...)");
            return str2;
        }
    }
}
