package app.core;

import app.text.PathHolder;
import app.text.PathRecord;

/** A node whose content is placed by a transform, its record (ParagraphLinker): the PathHolder's path. */
public interface RecordedNode extends PathHolder {
    default PathRecord getRecord() {
        return getPath();
    }
}
