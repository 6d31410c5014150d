// Stand-in for RxAndroidBle's ScanRecordParser (renamed library internal): splits the advertising data into its AD structures.
package unnamed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ScanRecordParser {
    public static Map parse(byte[] scanRecord) {
        LinkedHashMap fields = new LinkedHashMap();
        int index = 0;
        while (scanRecord != null && index < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            if (length == 0 || index + length >= scanRecord.length) {
                break;
            }
            fields.put(scanRecord[index + 1] & 0xFF, Arrays.copyOfRange(scanRecord, index + 2, index + 1 + length));
            index += length + 1;
        }
        return fields;
    }
}
