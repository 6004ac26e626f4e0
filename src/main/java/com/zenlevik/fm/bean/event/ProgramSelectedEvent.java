/*
 * Immutable event carrying only a pager number, set once at construction.
 */
package com.zenlevik.fm.bean.event;

public class ProgramSelectedEvent {

    private int pager;

    public ProgramSelectedEvent(int pager) {
        this.pager = pager;
    }

    public int getPager() {
        return pager;
    }
}
