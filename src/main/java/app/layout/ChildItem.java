package app.layout;

/** An entry record of a ChildList (the blip store container, 0xF001), found by its one-based id. */
public abstract class ChildItem extends PacketCodec {
    public ChildItem(int type, int version) {
        super(type, version);
    }
}
