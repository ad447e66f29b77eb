package app.text;

/**
 * What an encoding detector found: the detector that matched and its confidence, 0 to 100.
 */
public class Decoder {
    public EncodingDetector detector;
    public int confidence;

    public Decoder(EncodingDetector detector, int confidence) {
        this.detector = detector;
        this.confidence = confidence;
    }
}
