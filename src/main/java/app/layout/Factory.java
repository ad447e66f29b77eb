/*
 * Supplies a layout context's concrete writer, view holder and adapter, passing 1 to the base
 * factory.
 */
package app.layout;

import app.text.BaseDocumentWriter;
import app.text.Request;
import app.text.Response;

public final class Factory extends BaseFactory {
   public Factory(Context3 context) {
      super(context, 1);
   }

   @Override
   public final BaseDocumentWriter createWriter() {
      return new BasicHolder();
   }

   @Override
   public final ViewHolder createViewHolder(Request request, Response response) {
      // View holders get false and STANDARD defaults besides the request and response.
      return new ViewHolder(false, request, response, Defaults.STANDARD);
   }

   @Override
   public final Adapter createAdapter() {
      return new TypedAdapter(19);
   }
}
