/*
 * Holds two exclusive start flags: setAppStart and setBleStart each set one flag and clear the
 * other, and setReset clears both.
 */
package com.solmeza.multi.presenter;

public class SwitchDataBasePresenter extends DataBasePresenter {

    private boolean isRunStart = false;
    private boolean isBleRunStart = false;

    public void setAppStart() {
        isRunStart = true;
        isBleRunStart = false;
    }

    public void setBleStart() {
        isRunStart = false;
        isBleRunStart = true;
    }

    public void setReset() {
        isRunStart = false;
        isBleRunStart = false;
    }

}
