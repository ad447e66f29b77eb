package app.layout;

import app.text.Config;
import app.text.Cursor;
import app.text.Timer;
import java.security.SecureRandom;

/**
 * Follows the items of a laid-out document as they pass (glyphs, comments, footnotes, fragments,
 * grid joints, equations, bookmarks), with the cursors it reads them through and a timer's ticks.
 */
public interface Highlighter {
    void onTick(long time, Timer timer);

    Cursor createCursor();

    Cursor defaultCursor();

    void onEquation(Equation equation);

    void onGlyph(Glyph glyph);

    void onGlyphEnd(Glyph glyph);

    void onBookmark(Bookmark bookmark);

    void onComment(Comment comment);

    void onCommentEnd(Comment comment);

    void onFootnote(Footnote footnote);

    void onFragment(Fragment fragment);

    void onFragmentEnd(Fragment fragment);

    void onGridJoint(GridJoint joint);

    void onGridJointEnd(GridJoint joint);

    /**
     * Renders a job to a result, with the settings and random source it is configured with, the
     * padding of its blocks and the paragraph properties it draws with.
     */
    interface Renderer {
        MimeResult render(RenderJob job);

        void configure(Config config);

        void init(SecureRandom random);

        int addPadding(byte[] data, int offset);

        int padCount(byte[] data);

        boolean isEnabled();

        ParagraphProps getProperties();

        void reset();

        void clear();

        void release();
    }
}
