/*
 * Stores stroke and fill alpha for a graphics state dictionary, copies them into GraphicsParams on
 * apply, and writes them as the /CA and /ca entries. If the job's compliance disallows
 * transparency and either value is below 1, the constructor resets both to 1 and logs a warning.
 */
package app.text;

public class TransparencyState extends ExtGStateDictionary {
    public float strokeAlpha;
    public float fillAlpha;

    public TransparencyState(PdfDocument document, String str, float strokeAlpha, float fillAlpha) {
        super(document, str);
        this.strokeAlpha = strokeAlpha;
        this.fillAlpha = fillAlpha;
        // Where transparency is not allowed, any alpha below 1 is reset to opaque
        if (((PdfDocument) this.owner).job.compliance.allowsTransparency() || (strokeAlpha >= 1.0f && this.fillAlpha >= 1.0f)) {
            return;
        }
        // Example: with stroke 0.5 and fill 1.0 under such compliance, both become 1.0. Values at
        // or above 1 pass through unchanged.
        this.strokeAlpha = 1.0f;
        this.fillAlpha = 1.0f;
        ((PdfDocument) this.owner).job.getLogger().log(2, 5, "Transparency does not conform to PDF/A standard and has been removed.");
    }

    @Override // app.text.ExtGStateDictionary
    public final void applyParams(GraphicsParams state) {
        state.strokeAlpha = this.strokeAlpha;
        state.fillAlpha = this.fillAlpha;
    }

    @Override // app.text.ExtGStateDictionary
    public final void writeBody(PdfWriter writer) {
        writer.writeEntry("/CA", this.strokeAlpha);
        writer.writeEntry("/ca", this.fillAlpha);
    }
}
