package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class TabFirstAutoSpBean implements Serializable {
}
