/*
 * Holds one page of a cursor-paged list as a plain bean. itemList is never null, because the field
 * starts empty and setItemList replaces null with a new empty list. copyOf carries the cursor and
 * hasMore of one page onto another while keeping its own items.
 */
package cn.selnotia.app.android.arch.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a cursor-paged list: {"itemList":[…],"cursor":"…","hasMore":bool}.
 */
public class CommonPageData<T> {
    private List<T> itemList = new ArrayList<>();
    private String cursor;
    private boolean hasMore;

    public List<T> getItemList() {
        return itemList;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList != null ? itemList : new ArrayList<>();
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Copies the paging fields (not the items) from another page. */
    public void copyOf(CommonPageData<?> other) {
        // A null page leaves cursor and hasMore unchanged.
        if (other != null) {
            cursor = other.cursor;
            hasMore = other.hasMore;
        }
    }
}
