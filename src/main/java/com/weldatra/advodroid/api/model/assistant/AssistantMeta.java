/*
 * Gson fills page from a list response's meta, and the page exposes the total item count.
 */
package com.weldatra.advodroid.api.model.assistant;

import com.google.gson.annotations.SerializedName;

/** Paging "meta" of the assistant's list responses. */
public class AssistantMeta {
    public Page page;

    public Page getPage() {
        return page;
    }

    public static class Page {
        /**
         * This is a primitive int, so a missing total_item_count reads as 0.
         */
        @SerializedName("total_item_count")
        public int totalItemCount;

        public int getTotalItemCount() {
            return totalItemCount;
        }
    }
}
