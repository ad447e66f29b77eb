package app.text;

/** Holds the scanner an editor reads its tokens with (TextEditorBase.getScanner). */
public class ScannerHolder {
    public Object scanner;
}
