// Stands in for Brigadier's StringReader.
package com.mojang.brigadier;

public class StringReader {
    public final String string;
    public int cursor;

    public StringReader(String string, int cursor) {
        this.string = string;
        this.cursor = cursor;
    }

    public String getRemaining() {return string.substring(cursor);}
    public int getTotalLength() {return string.length();}
    public void setCursor(int cursor) {this.cursor = cursor;}

    /**
     * Brigadier stops at characters not allowed unquoted; this stops only at spaces.
     */
    public String readUnquotedString() {
        var end = string.indexOf(' ', cursor);
        var word = string.substring(cursor, end < 0 ? string.length() : end);
        cursor += word.length();
        return word;
    }
}
