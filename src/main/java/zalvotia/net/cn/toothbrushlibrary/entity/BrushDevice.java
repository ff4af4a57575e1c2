package zalvotia.net.cn.toothbrushlibrary.entity;

/**
 * 扫描到的牙刷
 */
public class BrushDevice {
    private String address;
    private String name;
    private int rssi;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
