package app.client.core.content.stats.model;

/** One row of an item's statistics: a label and its count. */
public class StatItem {
    public final String label;
    public final String value;

    public StatItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
