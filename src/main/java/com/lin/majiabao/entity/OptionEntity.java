package com.lin.majiabao.entity;

/**
 * One option of a question: its value (such as "A", or "1"/"0" for true/false), its text and
 * whether the user has selected it.
 */
public class OptionEntity {
    private String value;
    private String answer;
    private boolean select;

    public OptionEntity(String value, String answer) {
        this.value = value;
        this.answer = answer;
    }

    public String getValue() {
        return value;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
