/*
 * Base class holding one mutable text string, which is null when built with the no-argument
 * constructor. Subclasses inherit the final getter and setter.
 */
package app.dto.request;

public abstract class TextHolder {
    private String text;

    public TextHolder() {
        this(null);
    }

    public TextHolder(String text) {
        this.text = text;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
