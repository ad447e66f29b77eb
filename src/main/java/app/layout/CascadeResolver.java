/*
 * Resolves document field values against the laid-out tree. Each public method first maps a field
 * region to a layout node through the subclass's getNodeInfo, and returns an empty result when
 * that node is null. writeParagraph and createRun then widen from the node's section through its
 * outer sections, using findAncestorBox and the recursive searchSiblings to reach sessions owned
 * by line-layout boxes. getStyleIndex computes counts and page numbers by field kind. All caching
 * lives in the shared ResolverState: a one-time page offset and a per-region run cache, so
 * resolvers that share one state also share those results.
 */
package app.layout;

import app.font.PathUtils;
import app.text.BaseDocumentWriter;
import java.util.HashMap;
import java.util.Objects;

/**
 * Base class for resolving fields against the layout tree.
 */
public abstract class CascadeResolver extends DocumentWriterBase {
  /** Shared sentinel object used as a "not found in this section" marker. */
  public static Object sentinel = new Object();
  /**
   * Holds the page-offset and run caches; getStatus hands out this same object, so the caches last
   * as long as the state rather than this resolver.
   */
  public ResolverState state;

  public CascadeResolver(ResolverState state) {
    super(10);
    this.state = state;
  }

  /**
   * Walks from {@code node} through nested containers until a line layout is reached
   * and returns the session of its owning box.
   *
   * @param node       the node to start walking from
   * @param ascending  true to follow {@code lastNode}, false to follow {@code firstNode}
   * @return the session of the box, or null
   */
  public static Session findAncestorBox(LayoutNode node, boolean ascending) {
    while (node != null) {
      // Element type 32 is treated as a BlockBox whose lineLayout is a LineLayout. Reaching one
      // ends the walk, and a session comes back only when the owner is a SessionBox with a
      // non-null session.
      if (node.getElementType() == 32) {
        LineLayout slice = (LineLayout) ((BlockBox) node).lineLayout;
        Base owner = slice.owner;
        SessionBox box = (owner instanceof SessionBox) ? (SessionBox) owner : null;
        if (box == null)                              return null;
        if (box.session == null)                      return null;
        return box.session;
      }
      // Any other node must be a container for the walk to go on. It descends one level per
      // iteration, to the last child when ascending and to the first otherwise, and returns null
      // at a leaf or an empty container.
      LayoutContainer container = (node instanceof LayoutContainer) ? (LayoutContainer) node : null;
      if (container == null) {
        return null; // no container to recurse into
      }
      if (ascending) {
        node = container.lastChild;
      } else {
        node = container.firstChild;
      }
    }
    return null;
  }


  /**
   * Searches the children of the given container for a session accepted by the search region.
   *
   * @param rootField
   *            the section the search is limited to
   * @param container
   *            the container whose children are searched
   * @param searchRegion
   *            the search region writer
   * @return the found {@link Session}, the sentinel if the search left the section, or null
   */
  public static Object searchSiblings(
      Section rootField,
      LayoutContainer container,
      BaseDocumentWriter searchRegion)
  {
    // A closed region starts at the last child and steps with getPreviousChild. An open one starts
    // at the first child and steps with getNextChild.
    LayoutNode iterChild;
    if (searchRegion.isClosed()) {
      iterChild = container.lastChild;
    } else {
      iterChild = container.firstChild;
    }

    while (true) {
      if (iterChild == null) {
        return null;
      }

      // For a line-layout block the region gets the first chance, through findTypedNode on the
      // owner's session; a non-null answer is returned at once.
      if (iterChild.getElementType() == 32) {
        LineLayout slice = (LineLayout) ((BlockBox) iterChild).lineLayout;
        SessionBox box = (SessionBox) ((slice.owner instanceof SessionBox)
            ? slice.owner : null);

        if (box != null) {
          Session session = box.session;
          if (session != null) {
            Session initialRun = searchRegion.findTypedNode(session);

            if (initialRun != null) {
              return initialRun;
            }
          }
        }

        // With no hit, the walk jumps to the slice's last node (closed) or first node (open) and
        // steps on from there. If that node lies in a section other than rootField, the sentinel
        // is returned rather than null, so callers can tell "left the section" from "nothing
        // here".
        if (searchRegion.isClosed()) {
          iterChild = slice.lastNode;
        } else {
          iterChild = slice.firstNode;
        }

        if (iterChild.findSection() != rootField) {
          return sentinel;
        }
      } else {
        // Other containers are searched recursively with the same region; any non-null result, the
        // sentinel included, also ends this level.
        LayoutContainer subContainer = (LayoutContainer) ((iterChild instanceof LayoutContainer)
            ? iterChild : null);

        if (subContainer != null) {
          Object result = searchSiblings(rootField, subContainer, searchRegion);
          if (result != null) {
            return result;
          }
        }
      }

      if (searchRegion.isClosed()) {
        iterChild = iterChild.getPreviousChild();
      } else {
        iterChild = iterChild.getNextChild();
      }
    }
  }

  @Override
  public final int getBlockSize(FieldBegin region)
  {
    LayoutNode layoutNode = getNodeInfo(region);
    // Stays -1 when the node has no section. Otherwise it counts only the SectionGroup siblings
    // after the section's container: a container followed by two groups gives 2, and the last
    // group gives 0.
    int count = -1;
    if (layoutNode == null) {
      return -1;
    }

    Section section = layoutNode.findSection();
    if (section != null) {
      ValueNode item = (SectionGroup) ((SectionGroup) section.container).nextSibling;
      count = 0;
      for (; item != null; item = (SectionGroup) item.nextSibling) {
        count++;
      }
    }

    return count;
  }

  @Override
  public final void writeParagraph(
      FieldBegin region,
      ParagraphTarget sink)
  {
    LayoutNode layoutNode = getNodeInfo(region);
    if (layoutNode == null) {
      return;
    }

    // A node without a section falls back to the subclass's root context; the loop then widens
    // through outer sections.
    Section section = layoutNode.findSection();
    if (section == null) {
      section = getRootContext();
    }

    for (; section != null; section = (Section) section.outer) {
      // Both ends come from the same section: start follows last children and end follows first
      // children. A section lacking either end is skipped.
      Session start = findAncestorBox(section, true);
      Session end = findAncestorBox(section, false);
      if (start == null || end == null) {
        continue;
      }

      Change change = new ElementScope(start, true, end, true);

      // The sink must be a ParagraphLocator.Target. Its result is overwritten for each section
      // tried, and the first non-null match stops the widening.
      ParagraphLocator.Target sinkAdapter = (ParagraphLocator.Target) sink;
      ParagraphLocator.Target.Search search = new ParagraphLocator.Target.Search(sinkAdapter.document, section);
      search.run(change);
      sinkAdapter.result = search.match;

      if (sinkAdapter.result != null) {
        return;
      }
    }
  }

  @Override
  public final int getStyleIndex(DocumentField field)
  {
    NodeInfo node = getNodeInfo(field.getProperties());
    int i = -1;
    if (node == null) {
      return -1;
    }

    // The field is stored on the node before the switch, so each kind reads the current field.
    // Kinds not listed, and lookups that find nothing, return -1.
    node.field = field;
    ResolverState s = state;
    switch (node.getFieldKind()) {
      case 26 : {
        int count = node.getRoot().getPagination().getCount(0);
        // the offset is computed once: -1 when a cover page is present and the settings allow it
        if (!s.pageOffsetReady) {
          StyleContext document = node.owner.getOwnerDocument();
          Objects.requireNonNull(document);
          // Scans nodes of type 28 in the owner document for a gallery tag that has gallery info
          // and the category "Cover Pages"; the scan stops at the first one.
          NodeCollection tags = new NodeCollection<>(document, 28, true);
          NodeIterator2 iterator = new NodeIterator2<>(tags);
          boolean hasCoverPage = false;

          while (iterator.hasNext()) {
            StructuredTag tag = (StructuredTag) iterator.next();
            if (!tag.isGallery() || tag.galleryInfo == null) {
              continue;
            }
            tag.check(tag.isGallery(),
                "BuildingBlockType is only accessible for BuildingBlockGallery SDT type.");
            if ("Cover Pages".equals(((GalleryInfo) tag.galleryInfo).category)) {
              hasCoverPage = true;
              break;
            }
          }

          NoteWriterContext properties;
          // The offset stays -1 only when a cover page exists, page-setup entry 2050 is true and
          // entry 2200 equals 0; any other case gives 0. Example: a count of 5 with such a cover
          // page gives 4.
          if (!hasCoverPage
              || !(Boolean) (properties = document.getFirstSection().pageSetup).get(2050)
              || ((Integer) properties.get(2200)).intValue() != 0) {
            i = 0;
          }

          // It is stored in the shared state together with the ready flag, so later type-26 fields
          // in this state reuse it without rescanning.
          s.pageOffset = i;
          s.pageOffsetReady = true;
        }

        i = count + s.pageOffset;
        break;
      }
      case 33 :
        i = FieldNode.getPageNumber(node);
        break;
      case 37 : {
        FieldPageRef reference = (FieldPageRef) node.getFieldData();
        TargetNode target = (TargetNode) node.getRoot().getTargets()
            .find(reference.getBookmarkName());
        // An unknown bookmark leaves i at -1. A found one also copies its anchor onto the
        // reference before its page number is taken.
        if (target == null) {
          reference.getBookmarkName();
        } else {
          reference.anchor = target.anchor;
          i = FieldNode.getPageNumber(target);
        }
        break;
      }
      case 65 : {
        Base block = FieldNode.findTarget(node);
        if (block == null) {
          break;
        }
        // Counting starts at the block's own SectionGroup when the line layout's parent is one,
        // and at its section's container otherwise. The loop counts the start plus each following
        // sibling, so a group with two after it gives 3, where getBlockSize gives 2 for the same
        // case.
        ValueNode parent = block.getLineLayout().getParent();
        ValueNode item;
        if (parent instanceof SectionGroup) {
          ValueNode parentAgain = block.getLineLayout().getParent();
          item = (SectionGroup) (parentAgain instanceof SectionGroup ? parentAgain : null);
          i = 0;
        } else {
          item = (SectionGroup) block.findSection().container;
          i = 0;
        }

        while (item != null) {
          item = (SectionGroup) item.nextSibling;
          i++;
        }
        break;
      }
      case 66 : {
        LayoutNode target = FieldNode.findTarget(node);
        if (target != null) {
          SectionGroup group = (SectionGroup) target.findSection().container;
          // The first section counts only when it is non-empty. Each following sibling still in
          // the same group adds one, and the count is returned as soon as the chain leaves the
          // group.
          i = !((Section) group.firstSection).isEmpty() ? 1 : 0;
          Section section = (Section) group.firstSection;
          while (true) {
            section = (Section) section.nextSibling;
            if (section == null || section.container != group) {
              return i;
            }
            i++;
          }
        }
        break;
      }
    }

    return i;
  }

  @Override
  public final Session createRun(FieldBegin region, BaseDocumentWriter searchRegion)
  {
    LayoutNode layoutNode = getNodeInfo(region);
    if (layoutNode == null) {
      return null;
    }

    // Results are cached per region in the state's run cache; a new entry starts with no section
    // and no run.
    RunCache cache = state.runCache;

    CachedRun cached = (CachedRun) PathUtils.getIfMapped(cache.entries, region);
    if (cached == null) {
      cached = new CachedRun();
      ((HashMap) cache.entries).put(region, cached);
    }

    Section section = layoutNode.findSection();
    if (section == null) {
      section = getRootContext();
    }

    // Widens outward from the node's section but stops before the section recorded by an earlier
    // call. Each section is searched as its own root, so leaving it yields the sentinel, which
    // counts as no hit.
    for (Section current = section; current != cached.section; current = (Section) current.outer) {
      Object found = searchSiblings(current, current, searchRegion);
      if (found != null && found != sentinel) {
        Session run = (Session) found;
        // A found run is always returned, but it is cached only when the region accepts it as
        // root.
        if (searchRegion.isRoot(run)) {
          cached.section = section;
          cached.run = run;
        }

        return run;
      }

      // onEnd is called once for each section that produced no run.
      searchRegion.onEnd();
    }

    // When the walk finds nothing, the start section is recorded only if the region accepts a null
    // root. The answer is then whatever findTypedNode makes of the cached run, which may be null.
    if (searchRegion.isRoot(null)) {
      cached.section = section;
    }

    return searchRegion.findTypedNode(cached.run);
  }

  @Override
  public final boolean writeFlag(DocumentField field, boolean filterSection)
  {
    // Unsupported field types are rejected unless filterSection is set, and the field's flag must
    // match isFlagged before the node is bound.
    if (!filterSection && !FieldTypes.isSupported(field.getFieldType())) {
      return false;
    }
    if (isFlagged() != field.hasFlag()) {
      return false;
    }

    FieldBegin properties = field.getProperties();
    NodeInfo node = getNodeInfo(properties);
    if (node == null) {
      return false;
    }

    node.bind(field, this, filterSection);
    return true;
  }

  @Override
  public final ResolverState getStatus()
  {
    return state;
  }

  public abstract boolean isFlagged();

  /**
   * A null result makes every resolving method here return its empty value: -1, null, false or
   * nothing written.
   */
  public abstract NodeInfo getNodeInfo(FieldBegin range);

  /**
   * Used as the fallback section when a node has none of its own.
   */
  public abstract Section getRootContext();

  public abstract void onEvent(Base p);
}
