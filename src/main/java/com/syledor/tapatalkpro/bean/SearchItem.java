package com.syledor.tapatalkpro.bean;

/**
 * One row of the search list: its type (see SearchResultsAdapter) and the object it shows.
 */
public class SearchItem {

    private int type;
    /**
     * The class of this object goes with type, so read type before casting.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
