package com.privilio.loveingrechingdoor.domain;

import java.io.Serializable;

public class DavGoldInfoBean extends BaseParserBean implements Serializable {
}
