package app.layout;

import app.text.KeyedList;

/** A format override of an extended chart (fmtOvr): its idx and its spPr. */
public class FormatOverride {
    public int idx;
    public LeaderLineList props;
    public KeyedList<Extension> extLst;
}
