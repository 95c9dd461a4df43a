/*
 * Mutable pair of a string label and a MessageContent value.
 */
package app.core;

public class LabeledItem {
    public String label;
    public MessageContent value;

    public LabeledItem(MessageContent content, String key) {
        this.value = content;
        this.label = key;
    }
}
