package app.text;

/**
 * A picture kept as a stream of the print job, so that each page using it refers to the stream:
 * the picture, the stream's name, its encoded bytes and whether they have been sent yet.
 */
public class PageFragment {
    private static int count;

    public DrawingContext context;
    public PictureShape picture;
    public String id;
    public boolean written;
    public ByteSink buffer = new ByteSink(0);
    public BinaryWriter output = new BinaryWriter(this.buffer);

    public PageFragment(DrawingContext context, PictureShape picture) {
        this.context = context;
        this.picture = picture;
        this.id = "Image" + (++count);
    }
}
