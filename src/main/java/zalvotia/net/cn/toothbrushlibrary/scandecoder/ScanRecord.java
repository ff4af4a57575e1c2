package zalvotia.net.cn.toothbrushlibrary.scandecoder;

import android.os.ParcelUuid;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 解析BLE广播数据（长度-类型-数据结构）：设备名、服务UUID、厂商数据
 */
public class ScanRecord {
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL = 0x02;
    private static final int DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE = 0x03;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL = 0x06;
    private static final int DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE = 0x07;
    private static final int DATA_TYPE_LOCAL_NAME_SHORT = 0x08;
    private static final int DATA_TYPE_LOCAL_NAME_COMPLETE = 0x09;
    private static final int DATA_TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private final byte[] mBytes;
    private final List<ParcelUuid> mServiceUuids = new ArrayList<>();
    private byte[] mManufacturerSpecificData;
    private String mDeviceName;

    private ScanRecord(byte[] bytes) {
        mBytes = bytes;
    }

    /**
     * 截断的广播数据只保留已解析的部分
     */
    public static ScanRecord parseFromBytes(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        ScanRecord record = new ScanRecord(scanRecord);
        int pos = 0;
        while (pos < scanRecord.length) {
            int length = scanRecord[pos] & 0xFF;
            int start = pos + 2;
            int end = pos + 1 + length;
            if (length == 0 || end > scanRecord.length) {
                break;
            }
            switch (scanRecord[pos + 1] & 0xFF) {
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_16_BIT_COMPLETE:
                    for (int i = start; i + 2 <= end; i += 2) {
                        int uuid16 = (scanRecord[i] & 0xFF) | ((scanRecord[i + 1] & 0xFF) << 8);
                        record.mServiceUuids.add(ParcelUuid.fromString(
                                String.format(Locale.US, "0000%04x-0000-1000-8000-00805f9b34fb", uuid16)));
                    }
                    break;
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_PARTIAL:
                case DATA_TYPE_SERVICE_UUIDS_128_BIT_COMPLETE:
                    for (int i = start; i + 16 <= end; i += 16) {
                        long lsb = 0;
                        long msb = 0;
                        for (int j = 7; j >= 0; j--) {
                            lsb = (lsb << 8) | (scanRecord[i + j] & 0xFF);
                            msb = (msb << 8) | (scanRecord[i + 8 + j] & 0xFF);
                        }
                        record.mServiceUuids.add(new ParcelUuid(new UUID(msb, lsb)));
                    }
                    break;
                case DATA_TYPE_LOCAL_NAME_SHORT:
                case DATA_TYPE_LOCAL_NAME_COMPLETE:
                    record.mDeviceName = new String(scanRecord, start, end - start, Charset.forName("UTF-8"));
                    break;
                case DATA_TYPE_MANUFACTURER_SPECIFIC_DATA:
                    record.mManufacturerSpecificData = Arrays.copyOfRange(scanRecord, start, end);
                    break;
            }
            pos = end;
        }
        return record;
    }

    /**
     * 原始广播数据
     */
    public byte[] getBytes() {
        return mBytes;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public List<ParcelUuid> getServiceUuids() {
        return mServiceUuids;
    }

    /**
     * 厂商数据（含开头的两字节厂商标识）
     */
    public byte[] getManufacturerSpecificData() {
        return mManufacturerSpecificData;
    }
}
