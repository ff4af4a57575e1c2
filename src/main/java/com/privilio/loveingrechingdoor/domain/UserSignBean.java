/*
 * Carries a sign result: the wrapper extends BaseParserBean and holds one nested record of two int
 * counters and a double sum, all moved through plain getters and setters.
 */
package com.privilio.loveingrechingdoor.domain;

public class UserSignBean extends BaseParserBean {
    private UserSignDataBean data;

    public UserSignDataBean getData() {
        return data;
    }

    public void setData(UserSignDataBean data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every instance needs an enclosing UserSignBean to be created.
     */
    public class UserSignDataBean {
        private int lastcount;

        private int integrate;

        public int getLastcount() {
            return lastcount;
        }

        public void setLastcount(int lastcount) {
            this.lastcount = lastcount;
        }

        public int getIntegrate() {
            return integrate;
        }

        public void setIntegrate(int integrate) {
            this.integrate = integrate;
        }

        public double getSignsum() {
            return signsum;
        }

        public void setSignsum(double signsum) {
            this.signsum = signsum;
        }

        private double signsum;
    }
}
