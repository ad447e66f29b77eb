package app.layout;

import app.text.BaseDocumentWriter;
import app.text.Request;
import app.text.Response;

/**
 * Makes the parts a drawing of polygons is made with (Factory): a writer, the visitor that keeps
 * the paths facing a plane seen from a point, and the adapter that places the drawn runs. It holds
 * the context and the kind it is made with.
 */
public abstract class BaseFactory {
    public final Context3 context;
    public final int kind;

    public BaseFactory(Context3 context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public abstract BaseDocumentWriter createWriter();

    public abstract ViewHolder createViewHolder(Request request, Response response);

    public abstract Adapter createAdapter();
}
