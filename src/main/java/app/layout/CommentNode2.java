/*
 * Holds a comment's author, initials, index, page number and ownership state in public fields, and
 * takes part in visitor traversal through start and end callbacks around its children. The setters
 * for author and initials reject null. The setters for index and page number bump the owning
 * document's modification counter, but only while the node is attached to a document. Dates are
 * kept in the inherited property set rather than in fields.
 */
package app.layout;

import app.text.ObjectRef;
import java.util.Objects;

/**
 * Comment node with author, initials, index and page number.
 */
public final class CommentNode2 extends ContentNode implements Annotation, PageAware
{
    public int state;
    public boolean resolved;
    public boolean hidden;
    public ObjectRef owner;
    public int index = -1;
    public String initials = "";
    public String author = "";
    /**
     * The chained assignment makes both owner and originalOwner start as ObjectRef.NONE before any
     * constructor body runs.
     */
    public ObjectRef originalOwner = owner = ObjectRef.NONE;
    public int pageNumber;

    /**
     * Delegates to the two-argument constructor with a fresh Emitter, so pageNumber is taken from
     * the parent first. Author and initials are then reset to empty through the null-checking
     * setters.
     */
    public CommentNode2(final CompositeNode parent) {
        this(parent, new Emitter());
        setAuthor("");
        setInitials("");
        ObjectRef o = ObjectRef.NONE;
        owner = o;
        getFormat().setFlag(39);
	}

    public CommentNode2(final CompositeNode parent, final Emitter core) {
		super(parent, core);
        // The parent is dereferenced here, so it must not be null. The page is recorded once at
        // construction, and later changes arrive only through setPageNumber.
        pageNumber = parent.getCurrentPage();
	}

	@Override
    public final int getNodeType() {
		return 19;
	}

	@Override
    public final boolean accept(final FlaggedNode visitor) {
		return visitChildren(visitor);
	}

	@Override
    public final int acceptStart(final FlaggedNode visitor) {
		return visitor.visitPathB(this);	
	}

	@Override
    public final int acceptEnd(final FlaggedNode visitor) {
		return visitor.visitPathE(this);
	}

    public final void setAuthor(final String value) {
		Objects.requireNonNull(value,"Author");
		author = value;
	}
    public final void setInitials(final String value) {
		Objects.requireNonNull(value,"Initial");
		initials = value;
	}
	@Override
    @Deprecated
    public final int getIndex() {
		return index;
	}
    /**
     * A detached node changes its index without touching any modification counter.
     */
    public final void setIndex(final int value) {
		index = value;
		if(getDocument() != null)
			getDocument().modCount++;
	}
	@Override
    @Deprecated
    public final void assignIndex(final int value) {
		setIndex(value);
	}
	@Override
    @Deprecated
    public final DateValue getDate() {
        return properties.getDate();
    }
	@Override
    @Deprecated
    public final void setDate(final DateValue value) {
        properties.set(13, value);
	}
	@Override
    @Deprecated
    public final DateValue getModified() {
        return properties.getModified();
    }
	@Override
    @Deprecated
    public final void setModified(final DateValue value) {
        properties.set(15, value);
	}
	@Override
    @Deprecated
    public final int getPageNumber() {
		return pageNumber;
	}
	@Override
	@Deprecated
    public final void setPageNumber(final int value) {
		pageNumber = value;
		if(getDocument() != null)
			getDocument().modCount++;
	}
}
