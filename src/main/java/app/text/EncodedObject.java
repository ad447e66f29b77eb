package app.text;

import util.ArrayUtil;

/**
 * The type Abstract encoded object.
 */
public abstract class EncodedObject<T extends BaseObject> extends BaseObject<ObjectHandle> implements ObjectSource<T>
{
    public final byte[] data;

    /**
     * Instantiates a new Abstract encoded object.
     *
     * @param handle     the handle
     * @param type       the type
     * @param data the data
     */
    public EncodedObject(final ObjectHandle handle, final int type, final byte[] data)
    {
        super(handle);
        this.data = data;
    }

    @Override
    public final byte[] getBytes()
    {
        // getBytes returns ArrayUtil.cloneArray of data rather than the field itself.
        return ArrayUtil.cloneArray(this.data);
    }
}
