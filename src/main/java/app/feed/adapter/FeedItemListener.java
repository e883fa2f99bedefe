/*
 * Callback pair reporting a bound item's binding data and a newly set feed id.
 */
package app.feed.adapter;

public interface FeedItemListener<T> {

    void onItemBound(T bindingData);

    void onFeedIdSet(String feedId);
}
