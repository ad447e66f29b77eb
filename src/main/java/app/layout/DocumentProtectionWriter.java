/*
 * Writes document protection hash attributes and relationship-backed elements through an XML
 * writer. writePasswordHash picks attribute names by writer mode: mode 2 writes algorithmName,
 * spinCount, hashValue and saltValue, and any other mode writes the crypt-prefixed set with a
 * numeric algorithm id.
 */
package app.layout;

import app.text.NameFilter;

public final class DocumentProtectionWriter {

    public static void writePasswordHash(ProtectionHash protection, XmlWriter2 writer) {
        // An empty protection writes no attributes at all.
        if (protection.isEmpty()) {
            return;
        }

        boolean isStrict = writer.mode == 2;
        int algorithmSid = protection.algorithmSid;

        if (isStrict) {
            String algoName = ProtectionHash.ALGORITHM_NAMES.lookupName(algorithmSid, null);
            writer.writeAttr("w:algorithmName", algoName);
        } else {
            // SHA-512 and SHA-256 ids map to rsaAES; any other algorithm id gets rsaFull.
            String providerType = (algorithmSid == ProtectionHash.idOf("SHA-512") || protection.algorithmSid == ProtectionHash.idOf("SHA-256")) ? "rsaAES" : "rsaFull";
            writer.writeAttr("w:cryptProviderType", providerType);
            writer.writeAttr("w:cryptAlgorithmClass", "hash");
            writer.writeAttr("w:cryptAlgorithmType", "typeAny");
            writer.writeIntAttr("w:cryptAlgorithmSid", protection.algorithmSid);
        }

        String spinCountAttr = isStrict ? "w:spinCount" : "w:cryptSpinCount";
        writer.writeIntAttr(spinCountAttr, protection.spinCount);

        String hashAttr = isStrict ? "w:hashValue" : "w:hash";
        writer.writeBytesAttr(hashAttr, protection.hashValue);

        String saltAttr = isStrict ? "w:saltValue" : "w:salt";
        writer.writeBytesAttr(saltAttr, protection.saltValue);
    }

    public static void writeRelationshipElement(XmlWriter2 writer, String elementName, String relationTarget, String targetMode) {
        // An empty target writes nothing; otherwise the relationship is registered first so its id
        // can go into r:id.
        if (NameFilter.isNonEmpty(relationTarget)) {
            String relationshipId = writer.relations.store.addRelationship(targetMode, relationTarget, true);
            writer.startElement(elementName);
            writer.writeAttrRaw("r:id", relationshipId);
            writer.endElement(false);
        }
    }
}
