// Stand-in for the Tuya SDK: a device's data-point answer on the LAN, parsed from json.
package com.tuya.smart.android.hardware.intranet.api.response;

public class HDpResponse {
}
