package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class CouponsBean implements Serializable {


    public static class CouponsDataBean implements Serializable {
    }
}
