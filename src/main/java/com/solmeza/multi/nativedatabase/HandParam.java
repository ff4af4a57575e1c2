/*
 * Pairs a dId with an int hand value; both fields are public and also have getters and setters.
 */
package com.solmeza.multi.nativedatabase;

public class HandParam {
    public long dId;
    public int hand;
    /**
     * Both fields stay at 0.
     */
    public HandParam(){
    }
    public HandParam(long dId) {
        this.dId = dId;
    }
    public HandParam(long dId, int hand) {
        this.dId = dId;
        this.hand = hand;
    }

    public long getDId() {
        return dId;
    }

    public void setDId(long dId) {
        this.dId = dId;
    }

    public int getHand() {
        return hand;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }
}
