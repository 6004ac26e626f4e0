/*
 * Holds one selectable program entry: a label and a pager number fixed at construction, plus a
 * selected flag that is its only mutable state.
 */
package com.zenlevik.fm.bean;

public class ProgramBean {

    private String program;
    private int pager;
    private boolean selected;

    public ProgramBean(String program, int pager, boolean selected) {
        this.program = program;
        this.pager = pager;
        this.selected = selected;
    }

    public int getPager() {
        return pager;
    }

    public String getProgram() {
        return program;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
