package app.common.core.mvvm.base.utils;

public final class StringUtils {
    /**
     * With type "lf", turns every line break (\r\n or \r) into \n; other types leave the text as it is.
     */
    public static String convert(String text, String type) {
        if (!"lf".equals(type)) return text;
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
