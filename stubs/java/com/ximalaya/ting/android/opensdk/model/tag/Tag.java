// Stand-in for the podcast SDK (com.ximalaya opensdk): only the members this project calls.
package com.ximalaya.ting.android.opensdk.model.tag;

/**
 * A tag (secondary category) of a category.
 */
public class Tag {
    private String tagName;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
