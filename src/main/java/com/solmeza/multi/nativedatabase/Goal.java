/*
 * Holds the goals for one did: a target step count and a target sleep time, both plain ints in
 * public fields.
 */
package com.solmeza.multi.nativedatabase;

public class Goal {

    public long did;
    public int sport_step;
    public int sleep_time;

    /**
     * Leaves sport_step and sleep_time at Java's default of 0.
     */
    public Goal(long did) {
        this.did = did;
    }

    public Goal(long did, int sport_step, int sleep_time) {
        this.did = did;
        this.sport_step = sport_step;
        this.sleep_time = sleep_time;
    }

    public int getSport_step() {
        return sport_step;
    }

    public void setSport_step(int sport_step) {
        this.sport_step = sport_step;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }

    @Override
    public String toString() {
        // Prints all three fields, for example Goal{did=1, sport_step=0, sleep_time=0}.
        return "Goal{" +
                "did=" + did +
                ", sport_step=" + sport_step +
                ", sleep_time=" + sleep_time +
                '}';
    }
}
