/*
 * Image origin enum in which each constant carries a fixed int code: CAMERA 0, GALLERY 1.
 */
package unnamed;

public enum ImageSource {
    CAMERA(0),
    GALLERY(1);
    
    public static final CsvStorage VALUE_MAP = new CsvStorage(11);
    public final int code;

    private ImageSource(int code) {
        this.code = code;
    }
}
