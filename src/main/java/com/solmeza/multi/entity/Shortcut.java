/*
 * Holds one shortcut function type code, reached through getType and setType although it is stored
 * in the field func1.
 */
package com.solmeza.multi.entity;

public class Shortcut {
    /**
     * 快捷功能类型
     */
   private int func1;

    /**
     * Defaults the type to 2.
     */
    public Shortcut() {
        this.func1 = 2;
    }

    public Shortcut(int type) {
        this.func1 = type;
    }

    public int getType() {
        return func1;
    }

    public void setType(int type) {
        this.func1 = type;
    }

    @Override
    public String toString() {
        return "Shortcut{" +
                "func1=" + func1 +
                '}';
    }
}
