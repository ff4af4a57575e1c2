/*
 * Wraps the list that StringUtils.string2Arr builds from one input string and reads the sign and
 * expiry dates from its first two entries with commas removed.
 */
package com.privilio.loveingrechingdoor.mine.realnameauthenticate.bean;

import com.privilio.loveingrechingdoor.mine.realnameauthenticate.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class PeopleFan implements Serializable {
    private final ArrayList<String> strings;
    private String signDate;
    private String expiryDate;

    public PeopleFan(String data) {
        strings = StringUtils.string2Arr(data);
    }

    public String getAll() {
        return strings.toString();
    }

    public String getSignDate() {
        // ArrayList.get throws unless the list has at least one entry, and the expiry getter needs
        // at least two.
        return strings.get(0).replace(",", "");
    }

    public String getExpiryDate() {
        return strings.get(1).replace(",", "");
    }

}
