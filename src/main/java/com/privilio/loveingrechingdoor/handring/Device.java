/*
 * Holds one device's name, address and signal value, with a reset that blanks all three fields and
 * an equality test based on the address alone.
 */
package com.privilio.loveingrechingdoor.handring;

public class Device {
    public String name;

    public String address;// Mac

    public int rssi;// 信号强度

    public Device(String name, String address, int rssi) {
        super();
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public void reset(){
        this.name = null;
        this.address = null;
        this.rssi = 0;
    }

    @Override
    public boolean equals(Object o) {
        // Starts as true, so the same reference or two null addresses count as equal, while name
        // and rssi take no part in the comparison.
        boolean flag = true;
        if (this != o) {
            if (o == null) {
                flag = false;
            } else {
                Device oth = (Device) o;
                if (address != null) {
                    flag = address.equals(oth.address);
                } else if (oth.address != null) {
                    flag = false;
                }
            }
        }

        return flag;
    }
}
