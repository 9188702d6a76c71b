package com.syledor.tools;

/**
 * Callbacks an expandable list adapter receives when its data changes or an item is picked.
 */
public interface ExpandableAdapterListener {

    void onDataChanged();

    void onSelect(Object item);
}
