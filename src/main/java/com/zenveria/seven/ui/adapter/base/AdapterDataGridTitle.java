/*
 * Holds the text for a grid title row: a title plus optional start and end texts, all set at
 * construction and then only read through getters.
 */
package com.zenveria.seven.ui.adapter.base;

public class AdapterDataGridTitle extends AdapterData {
    private String title, additionalTextStart, additionalTextEnd;

    /**
     * Delegates with both additional texts null, so callers of the getters must handle null.
     */
    public AdapterDataGridTitle(String title) {
        this(title, null, null);
    }

    public AdapterDataGridTitle(String title, String additionalTextStart, String additionalTextEnd) {
        super(AdapterDataGridTitle.class);
        this.title = title;
        this.additionalTextStart = additionalTextStart;
        this.additionalTextEnd = additionalTextEnd;
    }

    public String getAdditionalTextEnd() {
        return additionalTextEnd;
    }

    public String getAdditionalTextStart() {
        return additionalTextStart;
    }

    public String getTitle() {
        return title;
    }
}
