/*
 * Appends four strings to the given builder in argument order.
 */
package app.core;

public final class StringBuilders {

    public static void appendAll(StringBuilder stringBuilder, String first, String second, String third, String fourth) {
        stringBuilder.append(first);
        stringBuilder.append(second);
        stringBuilder.append(third);
        stringBuilder.append(fourth);
    }
}
