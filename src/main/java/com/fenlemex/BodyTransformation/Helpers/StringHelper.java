package com.fenlemex.BodyTransformation.Helpers;

/**
 * Null-to-empty string helper; any non-null value is returned unchanged.
 */
public class StringHelper
{

    /**
     * Return string or empty string if null
     *
     * @param value
     * String to check
     *
     * @return
     * The value, or "" when it is null
     */
    public static String ValueOrEmpty(String value)
    {
        return value == null ? "" : value;
    }

}
