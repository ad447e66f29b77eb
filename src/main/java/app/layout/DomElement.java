/*
 * Represents an XHTML element with a tag name, sorted attributes and an ordered child list, and
 * answers the RunContext queries used to walk and match it. Construction links the element into
 * its parent: it is appended to the parent's children and remembers its position there, which the
 * sibling methods use to find neighbours. The language is inherited by searching the element and
 * its ancestors for a lang attribute, and the fixed-answer queries return false.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ListUtil;
import app.text.SortedList;
import app.text.StringUtil;

/**
 * An element node of an XHTML document tree.
 */
public final class DomElement implements RunContext
{
    public DomElement parent;
    public StyleList children;

    /**
     * Position in the parent's child list, or -1 for a root. Sibling lookups rely on the parent's
     * list keeping this order after construction.
     */
    public int index;
    public SortedList<String> attributes;
    public String tagName;

    public DomElement(String name, DomElement parent)
    {
        this.tagName = name;
        this.attributes = new SortedList<>(false);
        this.children = new StyleList(16, null);

        if (parent != null)
        {
            StyleList items = parent.children;
            ListUtil.addAndGetIndex(items.items, this);
            // The index is read after appending, so the first child gets 0 and the nth child gets
            // n - 1.
            this.index = items.items.size() - 1;
            this.parent = parent;
        }
        else
        {
            this.index = -1;
        }
    }

    @Override
    public final String getPrefix()
    {
        return "";
    }

    @Override
    public final String getAttribute(String name, String defaultValue)
    {
        // Only a present key is read, so a missing attribute yields defaultValue.
        return attributes.indexOfKey(name) >= 0 ? attributes.get(name) : defaultValue;
    }

    @Override
    public final String getTagName()
    {
        return tagName;
    }

    @Override
    public final String getNamespaceURI()
    {
        return "http://www.w3.org/1999/xhtml";
    }

    @Override
    public final String getLanguage()
    {
        // Checks this element first, then each ancestor in turn. The nearest lang value wins, and
        // "" is returned when none has one.
        DomElement node = this;

        do
        {
            String lang = PathUtils.getIfKeyExists(node.attributes, "lang");

            if (lang != null)
            {
                return lang;
            }

            node = node.parent;
        }
        while (node != null);

        return "";
    }

    @Override
    public final boolean isSelfClosing()
    {
        return false;
    }

    @Override
    public final String[] getClassNames()
    {
        // A missing class attribute is split as an empty string.
        return StringUtil.split(getAttribute("class", ""));
    }

    @Override
    public final RunContext[] getChildren()
    {
        return (RunContext[])children.items.toArray(new RunContext[0]);
    }

    @Override
    public final boolean isVoid()
    {
        return false;
    }

    @Override
    public final boolean isEditable()
    {
        return false;
    }

    @Override
    public final boolean isOnlyChild()
    {
        // Counts the parent's children and is true only when this element is the sole one.
        return parent != null && parent.children.getCount() == 1;
    }

    @Override
    public final RunContext getNextSibling()
    {
        DomElement parent = this.parent;

        if (parent == null)
        {
            return null;
        }

        // The last child, whose index equals count - 1, has no next sibling.
        return (this.index < parent.children.getCount() - 1) ? this.parent.children.getRuleAt(this.index + 1) : null;
    }

    @Override
    public final boolean isRaw()
    {
        return false;
    }

    @Override
    public final boolean isHidden()
    {
        return false;
    }

    @Override
    public final String getRawAttribute(String name)
    {
        return PathUtils.getIfKeyExists(attributes, name);
    }

    @Override
    public final RunContext getFirstChild()
    {
        return (this.children.getCount() != 0) ? this.children.getRuleAt(0) : null;
    }

    @Override
    public final boolean isTextOnly()
    {
        return false;
    }

    @Override
    public final RunContext getPreviousSibling()
    {
        DomElement parent = this.parent;

        if (parent == null)
        {
            return null;
        }

        // The first child, at index 0, has no previous sibling.
        return (this.index > 0) ? this.parent.children.getRuleAt(this.index - 1) : null;
    }

    @Override
    public final RunContext getParent()
    {
        return parent;
    }
}
