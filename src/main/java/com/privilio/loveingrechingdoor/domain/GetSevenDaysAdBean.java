/*
 * Holds two small value groups, a DavsBean with two Strings and a single ListBean with six int
 * fields, each reached through plain getters and setters that store and return values unchanged.
 */
package com.privilio.loveingrechingdoor.domain;

public class GetSevenDaysAdBean  extends BaseParserBean{

    private DavsBean davs;
    /**
     * Despite its name, list holds one ListBean object, not a collection, so callers read its
     * getters directly instead of iterating.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }


    public DavsBean getDavs() {
        return davs;
    }

    public void setDavs(DavsBean davs) {
        this.davs = davs;
    }


    public static class DavsBean {

        /**
         * Both values are Strings, so arithmetic needs parsing first, e.g.
         * Double.parseDouble("100.5") gives 100.5.
         */
        private String bail_money;
        private String dav_blance;

        public String getDav_blance() {
            return dav_blance;
        }

        public void setDav_blance(String dav_blance) {
            this.dav_blance = dav_blance;
        }

        public String getBail_money() {
            return bail_money;
        }

        public void setBail_money(String bail_money) {
            this.bail_money = bail_money;
        }
    }

    public static class ListBean {

        /**
         * Six int counters that read 0 until set; an int holds at most 2147483647, so adding two
         * large values in int arithmetic wraps to a negative number.
         */
        private int deal;
        private int clickcost;
        private int click;
        private int display;
        private int dealcost;
        private int displaycost;

        public int getClick() {
            return click;
        }

        public void setClick(int click) {
            this.click = click;
        }

        public int getDisplay() {
            return display;
        }

        public void setDisplay(int display) {
            this.display = display;
        }

        public int getDeal() {
            return deal;
        }

        public void setDeal(int deal) {
            this.deal = deal;
        }

        public int getClickcost() {
            return clickcost;
        }

        public void setClickcost(int clickcost) {
            this.clickcost = clickcost;
        }

        public int getDisplaycost() {
            return displaycost;
        }

        public void setDisplaycost(int displaycost) {
            this.displaycost = displaycost;
        }

        public int getDealcost() {
            return dealcost;
        }

        public void setDealcost(int dealcost) {
            this.dealcost = dealcost;
        }


    }
}
