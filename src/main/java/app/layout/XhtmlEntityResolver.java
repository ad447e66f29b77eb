/*
 * Resolves external DTD requests for the standard XHTML document types to a bundled entity DTD.
 */
package app.layout;

import java.io.InputStream;

import javax.xml.transform.stream.StreamSource;

import app.text.DtdResolver;
import app.text.Holder;
import app.text.ResourceRegistry;
import app.text.ResourceSet;
import app.text.Resources;
import app.text.SimilarityMatcher;

public final class XhtmlEntityResolver implements DtdResolver {
   public boolean disabled;

   @Override
   public final Object resolveEntity(String publicId, String systemId, String baseUri) {
      // A disabled resolver resolves nothing, so the parser falls back to its own handling.
      if (disabled) {
         return null;
      }  else if (!"http://www.w3.org/TR/xhtml1/DTD/xhtml1-strict.dtd".equals(systemId) && !"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd".equals(systemId) && !"http://www.w3.org/TR/xhtml1/DTD/xhtml1-frameset.dtd".equals(systemId) && !"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd".equals(systemId) && !"http://www.w3.org/TR/xhtml-basic/xhtml-basic11.dtd".equals(systemId)) {
         SimilarityMatcher.compareStrings(systemId, "-/W3C/DTD XHTML");
         return null;
      }  else {
         Holder<ResourceSet> resources = ResourceRegistry.resources;
         InputStream stream = Resources.openStream("Aspose.Words.Resources.XhtmlEntities.dtd", Document2.class);
         // The original system and public ids are set on the source so that relative references
         // and diagnostics still point at the requested DTD.
         StreamSource source = new StreamSource(stream, systemId);
         source.setPublicId(publicId);
         return source;
      }
   }
}
