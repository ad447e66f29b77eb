/*
 * Expands mail merge regions: it finds the start and end markers of each region in a body of
 * fields, then repeats the part between them once for each data record. While the layout engine
 * visits fields, visitField tracks nested start and end markers on a name stack and records each
 * completed outermost region in regionList. onVisit collects regions whose start marker already
 * appears in laid-out runs, and those are skipped later. When onPhase reaches phase 1,
 * mergeRegions validates the collected regions and looks up each region's data scope by name. It
 * then detaches the region's nodes as a pattern and inserts, lays out and optionally prunes one
 * copy per record. Each nested region is a MailMergeRegion of its own, linked to its enclosing one
 * through parent, scopePath and a chained node-change listener, and buildSpec, createItem and
 * resolveReference read the record state that mergeRegions sets up.
 */
package app.layout;

import app.text.Regex;
import app.text.KeyedList;
import app.text.ListUtil;
import app.text.NameFilter;
import app.text.ObjectSet;
import app.text.ObjectStack;
import app.text.RenderHint;
import app.text.SimilarityMatcher;
import css.layout.StreamWrapper;
import java.util.ArrayList;
import java.util.Iterator;

public class MailMergeRegion implements LayoutVisitor, ItemBuilder
{
    /**
     * Returns true at the first node that TextChecks.isBlank rejects, so an empty iterable gives
     * false; cleanupNode uses it to test whether a parent's leading or trailing nodes would still
     * give a paragraph content.
     */
    public static boolean containsVisibleNode(Iterable<Node2> nodes)
    {
        for (Node2 n : nodes)
        {
            if (!TextChecks.isBlank(n))
                return true;
        }
        return false;
    }

    /**
     * Walks away from prop with advance, forward when its node type is 24 and backward otherwise,
     * until advance yields null. prop itself is not tested, only its neighbours, so a marker with
     * nothing visible beside it gives false.
     */
    public static boolean hasVisibleContent(Node2 prop)
    {
        prop.getNodeType();
        prop.getNodeType();
        boolean forward = prop.getNodeType() == 24;
        Node2 n = prop;
        for (;;)
        {
            n = n.advance(forward);
            if (n == (Node2)null)
                break;
            if (!TextChecks.isBlank(n))
                return true;
        }
        return false;
    }

    /**
     * Cache entry for one dotted prefix in resolveReference: the scope it reached, whether that
     * scope had no more records, and whether it came from a "Parent" step.
     */
    public static final class LookupResult
    {
        public LookupResult(NameScope scope, boolean last, boolean isParent)
        {
            this.scope = scope;
            this.last = last;
            this.isParent = isParent;
        }

        public NameScope scope;

        public boolean last;

        public boolean isParent;
    };

    /**
     * Keeps the region's node references valid when the document replaces a node: firstNode,
     * lastNode and every matching entry in the leading and trailing lists are switched to the new
     * node. mergeRegions chains it after the parent's listener, so a replacement is seen by every
     * enclosing region as well.
     */
    public static final class NodeReplaceListener extends Options
    {
        public NodeReplaceListener(MailMergeRegion region)
        {
            this.region = region;
        }

        @Override
        public final void applyToAll(Node2 oldNode, Node2 newNode)
        {
            if (region.firstNode == oldNode)
                region.firstNode = newNode;
            if (region.lastNode == oldNode)
                region.lastNode = newNode;
            // Compared by identity, and all occurrences are replaced, not only the first one.
            for (int i = 0; i < region.leadingNodes.size(); ++i)
            {
                if (region.leadingNodes.get(i) == oldNode)
                    region.leadingNodes.set(i, newNode);
            }
            for (int i = 0; i < region.trailingNodes.size(); ++i)
            {
                if (region.trailingNodes.get(i) == oldNode)
                    region.trailingNodes.set(i, newNode);
            }
        }

        public MailMergeRegion region;
    };

    /**
     * Filter given to the LayoutEngine that lays out each record copy: it reports the region's
     * current container as having a drawing child, and it ignores runs whose subtree holds a field
     * with length code 12.
     */
    public static final class RegionFilter extends BlockNodeState
    {
        public RegionFilter(MailMergeRegion region)
        {
            super(0);
            this.region = region;
        }

        @Override
        public final boolean hasDrawingChild(Paragraph group)
        {
            if (region.getContainer() == group)
                return true;
            else
                return super.hasDrawingChild(group);
        }

        @Override
        public final boolean isIgnored(LayoutRun run)
        {
            if (hasFieldStart(run))
            {
                return true;
            }
            return false;
        }

        /**
         * Depth-first search through the run and its children via RunUtils.ChildIterator that
         * stops at the first match.
         */
        public static boolean hasFieldStart(LayoutRun run)
        {
            if (run.context.getFieldLength() == 12)
                return true;
            for (RunUtils.ChildIterator ci = new RunUtils.ChildIterator(run); ci.hasNext(); )
            {
                LayoutRun child = (LayoutRun)ci.next();
                if (hasFieldStart(child))
                    return true;
            }
            return false;
        }

        public MailMergeRegion region;
    };

    /**
     * setRegionBounds runs before the markers are stored, and it returns without setting bounds if
     * either marker is empty; mergeRegions recomputes the bounds from the stored markers when the
     * first record is handled.
     */
    public MailMergeRegion(String regionName, FieldBase startField, FieldBase endField)
    {
        this.name = regionName;
        this.options = startField.getProperties().getDocument().getWatermarks();
        this.setRegionBounds(startField, endField);
        this.startMarker = startField;
        this.endMarker = endField;
    }

    /**
     * While an insertion point exists, its parent is the container. Otherwise the container saved
     * when the pattern was detached is used. After a placeholder paragraph is added, for example,
     * currentNode is that paragraph and its parent is returned.
     */
    public final CompositeNode getContainer()
    {
        if (currentNode != (Node2)null)
            return currentNode.getParent();
        else
            return containerNode;
    }

    /**
     * Called from buildSpec to move on to the next record in the middle of a region. It counts the
     * step and clears the lookup cache, because cached scopes belong to the previous record. When
     * the scope has no more records it sets failed instead, so createItem and buildSpec return
     * null from then on.
     */
    public final void recordIteration()
    {
        if (scope.hasMore())
        {
            repeatCount += 1;
            FontRun progress = progressListener;
            if (progress != (FontRun)null)
                progress.onProgress();
            KeyedList<LookupResult> cache = lookupCache;
            if (cache != (KeyedList<LookupResult>)null)
                cache.clear();
        }
        else
        {
            failed = true;
        }
    }

    /**
     * Resolves a dotted field name against the data scopes; "Parent" parts step up the scope path.
     */
    public final Object resolveReference(ImageElement pf)
    {
        // lookupScope and lookupName are left pointing at the scope and remaining name of the last
        // step, so callers and the final resolve can use them.
        NameScope nameScope = scope;
        lookupScope = nameScope;
        String str = pf.fieldName;
        if (str == null)
            return (Object)null;
        // lastDotPos is the end of the prefix resolved so far and ci is the next index into
        // scopePath. For "Parent.Customer.Name", "Parent" takes scopePath[0] and sets ci to 1,
        // "Customer" is looked up in that scope, and "Name" is resolved there.
        int lastDotPos = -1;
        boolean isLast = false;
        boolean parentAllowed = true;
        int ci = 0;
        while (true)
        {
            lookupScope = nameScope;
            lookupName = (lastDotPos == -1) ? str : str.substring(lastDotPos + 1);
            // When the scope just reached reported no more records, the walk stops, and the final
            // resolve is skipped, so lookupResolved is false.
            if (isLast)
                break;
            int dotIdx = str.indexOf('.', lastDotPos + 1);
            if (dotIdx == -1)
                break;
            String subName = str.substring(0, dotIdx);
            LookupResult cr;
            // Cached entries are keyed by the whole prefix, such as "Parent.Orders". A cached null
            // entry stops the walk just as a fresh failed lookup does, and a cached Parent step
            // still advances ci so later Parent parts index scopePath correctly.
            if ((lookupCache != (KeyedList<LookupResult>)null) && lookupCache.containsKey(subName))
            {
                cr = lookupCache.lookup(subName);
                if (cr != (LookupResult)null)
                {
                    if (cr.isParent)
                        ci += 1;
                    else
                        parentAllowed = false;
                }
            }
            else
            {
                String part = (lastDotPos == -1) ? subName : subName.substring(lastDotPos + 1);
                // "Parent" is matched case-insensitively and only before any ordinary name part.
                // Once a named scope is entered, parentAllowed is false, so in "Orders.Parent" the
                // second part is looked up as a child named Parent. More Parent parts than
                // scopePath entries give null.
                if (parentAllowed && NameFilter.equalsIgnoreCase(part, "Parent"))
                {
                    if (ci < scopePath.length)
                    {
                        cr = new LookupResult(scopePath[ci], false, true);
                        ci += 1;
                    }
                    else
                    {
                        cr = null;
                    }
                }
                else
                {
                    NameScope ns = nameScope.lookup(part, true);
                    if (ns != (NameScope)null)
                        cr = new LookupResult(ns, !ns.hasMore(), false);
                    else
                        cr = null;
                    parentAllowed = false;
                }
                // Failed lookups are cached as null too, so the same missing prefix is not
                // searched again until the cache is cleared for the next record.
                if (lookupCache == (KeyedList<LookupResult>)null)
                    lookupCache = new KeyedList<LookupResult>(0);
                lookupCache.put(subName, cr, false);
            }
            if (cr == (LookupResult)null)
                break;
            nameScope = cr.scope;
            isLast = cr.last;
            lastDotPos = dotIdx;
        }
        // The wrapper acts as an out parameter for resolve; its object stays null when nothing
        // resolves, and createFieldNode reads lookupResolved rather than the returned value.
        StreamWrapper<Object> data = new StreamWrapper<Object>((Object) null);
        lookupResolved = !isLast && lookupScope.resolve(lookupName, data);
        return data.object;
    }

    @Override
    public final void onVisit(LayoutRun run, int phase)
    {
        // Only an active region reacts, and only in phase 3, when it gathers the regions that
        // already have runs.
        if (!active)
            return;
        switch (phase)
        {
            case 3:
                collectMatchingRegions(run);
                break;
        }
    }

    public final void collectMatchingRegions(LayoutRun run)
    {
        // Returns at once when every region in regionList is already in matchedRegions, since
        // nothing is left to find.
        if ((((StyleList)regionList.regions).getCount() - matchedRegions.getCount()) == 0)
            return;
        FieldBase field = run.context;
        // A run whose field is a region start is matched to the region by identity of its start
        // marker; mergeRegions later skips regions that were matched here.
        if (field.getFieldLength() == 59 && ((ImageElement)field).isFromPath())
        {
            Iterator iterator = ((StyleList)regionList.regions).iterator();
            while (iterator.hasNext())
            {
                MailMergeRegion cr = (MailMergeRegion)iterator.next();
                if (cr.startMarker == field)
                {
                    matchedRegions.add(cr);
                    break;
                }
            }
        }
        // The first pass takes run.firstChild and each later pass takes clr.nextSibling, so every
        // child subtree is searched in order until null.
        for (LayoutRun clr = null; (clr != (LayoutRun)null) ? (clr = clr.nextSibling) != (LayoutRun)null : (clr = run.firstChild) != (LayoutRun)null;)
        {
            this.collectMatchingRegions(clr);
        }
    }

    @Override
    public final void onPhase(int phase)
    {
        if (phase == 1)
            mergeRegions();
    }

    @Override
    public final Object createItem(FieldBase field)
    {
        // After a failed record step no item is produced. Code 59 yields the region itself, codes
        // 93 and 94 yield the current data scope, and all other codes yield null.
        if (failed)
            return null;
        Object nsb;
        if (field.getFieldLength() == 59)
        {
            nsb = this;
        }
        else
        {
            switch (field.getFieldLength())
            {
                case 93:
                case 94:
                    nsb = scope;
                    break;
                default:
                    nsb = null;
                    break;
            }
        }
        return nsb;
    }

    @Override
    public final FieldData buildSpec(FieldBase field)
    {
        if (failed)
            return null;
        FieldData result;
        switch (field.getFieldLength())
        {
            case 75:
                // Counts only records that were kept: with repeatCount 4 and one pruned record
                // this gives 4 - 1 + 1 = 4.
                result = new NumberData((repeatCount - mergedCount) + 1);
                break;
            case 44:
                // One-based count of all records so far; the first record, where repeatCount is 0,
                // gives 1.
                result = new NumberData(repeatCount + 1);
                break;
            case 41:
                recordIteration();
                result = EmptyData.INSTANCE;
                break;
            case 43:
                {
                    FieldBase ifield = field;
                    result = ConditionEvaluator.buildCondition(ifield, new ComparisonNode.ComparisonSpec(ifield.getOrBuildFieldTree()));
                    // A condition with no value that is true sets fieldsPending, and mergeRegions
                    // then deletes this record's copy after layout.
                    if (!result.hasValue() && result.isTrue())
                        fieldsPending = true;
                    break;
                }
            case 42:
                {
                    NextRecordIfField nif = (NextRecordIfField)field;
                    result = ConditionEvaluator.buildCondition(nif, new ComparisonNode.ComparisonSpec(nif.getOrBuildFieldTree()));
                    // The same condition form on code 42 moves to the next record in place instead
                    // of rejecting the copy.
                    if (!result.hasValue() && result.isTrue())
                        recordIteration();
                    break;
                }
            default:
                result = null;
                break;
        }
        return result;
    }

    /**
     * Tracks region start and end markers and decides how the given field is processed.
     */
    @Override
    public final VisitAction visitField(FieldBase field, boolean skipMarkers)
    {
        RegionState state = this.regionList;
        // 1 marks a region start, 2 a region end.
        int markerKind;
        // Only fields with length code 59 can be markers: isFromPath marks a start and imageKind 4
        // marks an end.
        if (field.getFieldLength() == 59)
        {
            ImageElement image = (ImageElement)field;
            if (image.isFromPath())
                markerKind = 1;
            else if (image.imageKind == 4)
                markerKind = 2;
            else
                markerKind = 0;
        }
        else
        {
            markerKind = 0;
        }
        boolean isMarker;
        switch (markerKind)
        {
            case 0:
                isMarker = false;
                break;
            case 1:
                {
                    String regionName = ((ImageElement)field).fieldName;
                    // Only the outermost start is remembered; nested regions are handled by the nested merge.
                    if (!state.hasPending())
                        state.startField = field;
                    ((ObjectStack)state.nameStack).push(regionName);
                    isMarker = true;
                    break;
                }
            case 2:
                {
                    String regionName = ((ImageElement)field).fieldName;
                    // An end with an empty stack, or an end whose name differs from the innermost
                    // open start, throws. The names are compared case-insensitively, so "orders"
                    // closes "Orders".
                    if (!state.hasPending())
                        throw new IllegalStateException(SimilarityMatcher.format("Found end of mail merge region '{0}' without matching start.", regionName));
                    String startName = (String)((ObjectStack)state.nameStack).pop();
                    if (!NameFilter.equalsIgnoreCase(regionName, startName))
                        throw new IllegalStateException(SimilarityMatcher.format("Found end of mail merge region '{0}' that does not match start of mail merge region '{1}'.", regionName, startName));
                    // A region is created only when the pop empties the stack, that is, when the
                    // outermost start is closed. For Start A, Start B, End B, End A only region A
                    // is recorded, and the B pair is only checked for matching.
                    if (!state.hasPending())
                    {
                        MailMergeRegion region = new MailMergeRegion(regionName, (FieldBase)state.startField, field);
                        ListUtil.add(((StyleList)state.regions).items, region);
                    }
                    isMarker = true;
                    break;
                }
            default:
                throw new IllegalStateException();
        }
        // When the caller asks for it, markers get action 1 before any replacement is tried.
        if (isMarker && skipMarkers)
            return createAction(field, 1);
        // keepAsIs stays true for empty fields, for every field inside an open region, and for
        // markers. Start markers push onto the stack first, and end markers are exempted by type,
        // so only non-marker fields outside regions are replaced.
        boolean keepAsIs = true;
        if (!field.isEmpty() && !this.regionList.hasPending())
        {
            if (field.getFieldLength() == 59)
            {
                ImageElement image = (ImageElement)field;
                if (!image.isFromPath() && image.imageKind != 4)
                    keepAsIs = false;
            }
            else
            {
                keepAsIs = false;
            }
        }
        if (keepAsIs)
            return createAction(field, 2);
        // createFieldNode gives null for locked, invalid or unresolved fields, and the original
        // field is then returned with action 0.
        FieldBase replacement = createFieldNode(field);
        if (replacement != (FieldBase)null)
            return createAction(replacement, 0);
        return createAction(field, 0);
    }

    public final VisitAction createAction(FieldBase field, int action)
    {
        int type;
        int flag;
        // The flag is 1 only when bit 0x10 of options.flags is set, the field's code is not one of
        // the listed ones, FieldUtils.runKind is nonzero and the code is not excluded; in all
        // other cases it is 0.
        if ((options.flags & 0x10) != 0 && (type = field.getFieldLength()) != 23 && type != 34 && type != 36 && type != 56
            && type != 63 && type != 65 && type != 68 && type != 72 && type != 88 && type != 31 && type != 32
            && type != 6301 && type != 6302 && FieldUtils.runKind(field.getFieldLength()) != 0
            && !FieldUtils.isExcluded(field.getFieldLength()))
            flag = 1;
        else
            flag = 0;
        return new VisitAction(field, action, false, flag);
    }

    /**
     * Checks the collected regions and merges each of them with its data records.
     */
    public final void mergeRegions()
    {
        if (failed)
            return;
        if (!active)
            return;
        RegionState state = this.regionList;
        // A name still on the stack means a start was never closed; the error names the innermost
        // unclosed region.
        if (state.hasPending())
        {
            String pendingName = (String)((ObjectStack)state.nameStack).pop();
            throw new IllegalStateException(SimilarityMatcher.format("Found start of mail merge region '{0}' without matching end.", pendingName));
        }

        // Regions may not start or end in the same paragraph or share the same table row.
        for (int i = 0; i < ((StyleList)state.regions).getCount(); i++)
        {
            MailMergeRegion rc1 = (MailMergeRegion)((StyleList)state.regions).items.get(i);
            for (int j = i + 1; j < ((StyleList)state.regions).getCount(); j++)
            {
                MailMergeRegion rc2 = (MailMergeRegion)((StyleList)state.regions).items.get(j);

                // With keepWhole, any shared start or end node between two regions is a collision.
                // Without it, a shared node counts only when both regions start and end on
                // StoryNode instances, as row regions do.
                boolean isCollision = (rc1.options.keepWhole
                    || ((rc1.startNode instanceof StoryNode && rc1.endNode instanceof StoryNode)
                        && (rc2.startNode instanceof StoryNode && rc2.endNode instanceof StoryNode)))
                    && (rc1.startNode == rc2.startNode || rc1.startNode == rc2.endNode || rc1.endNode == rc2.startNode || rc1.endNode == rc2.endNode);
                if (isCollision)
                    throw new IllegalStateException(SimilarityMatcher.format("Mail merge regions '{0}' and '{1}' overlap. Two regions cannot start/end in the same paragraph or occupy the same table row.", rc1.name, rc2.name));
            }
        }

        // The chain of parent scopes, used to resolve "Parent" references in nested regions.
        NameScope[] path = new NameScope[1 + scopePath.length];
        System.arraycopy(scopePath, 0, path, 1, scopePath.length);
        path[0] = scope;

        for (MailMergeRegion region : (Iterable<MailMergeRegion>) (Iterable) (StyleList) this.regionList.regions)
        {
            boolean firstRun = true;
            // parent is set first because the listener and filter below are chained from the
            // parent's listener.
            region.parent = this;

            // Regions already matched during layout are skipped.
            if (matchedRegions.items.containsKey(region))
                continue;

            // A region whose name has no data scope in the current record is left unmerged,
            // markers included.
            NameScope regionScope = scope.lookup(region.name, false);
            if (regionScope == (NameScope)null)
                continue;

            region.scope = regionScope;
            region.scopePath = path;
            region.active = true;
            // Starts at -1 so the increment for the first record makes it 0.
            region.repeatCount = -1;
            region.failed = false;

            Options nodeReplace2 = (region.parent != (MailMergeRegion)null) ? region.parent.nodeChangeListener : null;
            region.nodeChangeListener = CompositeAction.combine(nodeReplace2, new NodeReplaceListener(region));
            region.nodeFilter = CompositeAction.combine(nodeReplace2, region.options.frameOptions);
            // Each region has its own engine with a RegionFilter, and the region is added to the
            // engine's runs and style lists for the duration of its merge; the lists are created
            // on demand here and set back to null below once they are empty.
            LayoutEngine engine = new LayoutEngine(region.options.bevel, null, new RegionFilter(region));
            engine.pendingRun = null;
            engine.cancelled = false;

            RunList runList = engine.runs;
            if (runList.isUnset())
                runList.items = new ArrayList<>();
            ListUtil.add(runList.items, region);

            StyleList styleList = (StyleList) engine.context.styles;
            if (!styleList.hasItems())
                styleList.items = new ArrayList<>();
            ListUtil.add(styleList.items, region);

            // Merge one copy of the region per data record.
            while (region.scope.hasMore())
            {
                // The first record builds the pattern to be repeated.
                if (firstRun)
                {
                    // Bounds are recomputed from the markers before the markers are removed,
                    // because the recomputation reads their paragraphs and siblings.
                    if (region.startMarker != (FieldBase)null)
                        region.setRegionBounds(region.startMarker, region.endMarker);

                    region.startNode.getParent();
                    region.endNode.getParent();

                    // Cut out the fields enclosing the repeated region.
                    if (region.startMarker != (FieldBase)null)
                    {
                        region.cleanupNode(region.startMarker, region.startMarker.getProperties(), true);
                        region.cleanupNode(region.endMarker, region.endMarker.getStyleSettings(), true);
                    }

                    // With a null container no pattern nodes are detached and insertedNodes stays
                    // empty.
                    region.containerNode = region.startNode.getParent();
                    if (region.containerNode != (CompositeNode)null)
                    {
                        // Detach the nodes to be repeated; they serve as the pattern for each record.
                        region.currentNode = region.startNode;
                    	// The walk follows siblings from startNode and throws if it runs out
                    	// before endNode, so endNode must follow startNode under the same parent.
                    	while (true)
                    	{
                    		Node2 node2 = region.currentNode;
                    		if (node2 == (Node2)null)
                                throw new IllegalStateException("Unexpected end of children nodes reached.");
                            // currentNode is moved on before removal, so when the loop ends it is
                            // the node after endNode, which is where the copies are inserted.
                            region.currentNode = node2.next;
                            
                            // Split points apply only to the first and last pattern nodes.
                            // Children up to and including startSplit, and children from endSplit
                            // onward, are taken out of the pattern and re-attached to the first
                            // and last copies after all records.
                            Node2 prefixStop1 = (node2 == region.startNode) ? region.startSplit : null;
                            Node2 suffixStop1 = (node2 == region.endNode) ? region.endSplit : null;
                            if (prefixStop1 != (Node2)null)
                            {
                                for (Node2 n = ((CompositeNode)node2).firstChild; n != (Node2)null; n = n.next)
                                {
                                    // Move nodes to be preserved to leading nodes collection.
                                    ListUtil.add(region.leadingNodes, n);
                                    if (n == prefixStop1)
                                        break;
                                }
                                // Now detach the nodes in the collection from parent.
                                for (Node2 n : region.leadingNodes)
                                    n.remove();
                            }
                            if (suffixStop1 != (Node2)null)
                            {
                                // Put all the trailing nodes we want to preserve in collection first.
                                for (Node2 cn = suffixStop1; cn != (Node2)null;)
                                {
                                    ListUtil.add(region.trailingNodes, cn);
                                    cn = cn.next;
                                }
                                // Now detach the nodes in the collection.
                                for (Node2 n : region.trailingNodes)
                                    n.remove();
                            }
                            // Pattern nodes are kept in document order, and the copies are made
                            // from them.
                            node2.remove();
                            ListUtil.add(region.insertedNodes, node2);
                            
                            if (node2 == region.endNode)
                                break;
                    	}

                        // When the repeated nodes were the last children of their container,
                        // add an empty paragraph to insert the copies before.
                        region.wrapsSingleNode = region.containerNode.getNodeType() == 3 && region.currentNode == (Node2)null;
                        if (region.wrapsSingleNode)
                        {
                            region.currentNode = new Paragraph(region.containerNode.getDocument());
                            region.containerNode.insertAfter(region.currentNode, region.containerNode.lastChild);
                        }
                    }

                    firstRun = false;
                }

                // Same bookkeeping as recordIteration, without its hasMore check.
                region.repeatCount += 1;
                FontRun progress = region.progressListener;
                if (progress != (FontRun)null)
                    progress.onProgress();
                KeyedList<LookupResult> cache = region.lookupCache;
                if (cache != (KeyedList<LookupResult>)null)
                    cache.clear();

                // removalAnchor is the node before the insertion point, or the container's last
                // child when there is none. After insertion, the nodes strictly between the anchor
                // and removalStart are exactly this record's copies.
                region.removalStart = region.currentNode;

                region.removalAnchor = (region.removalStart != (Node2)null) ? 
                    region.removalStart.previous : 
                (region.getContainer() != (CompositeNode)null) ? region.getContainer().lastChild : (Node2)null;

                // Insert a copy of the pattern for this record.
                ArrayList evalSet = new ArrayList();
                for (Node2 n : region.insertedNodes)
                {
                    // Each deep copy goes before the insertion point, so records appear in order.
                    // firstNode is set once and lastNode follows the latest copy, so together they
                    // span from the first copy of the first record to the last copy of the last
                    // record.
                    Node2 clone = n.copyWith(true, region.nodeFilter);
                    if (region.currentNode != (Node2)null)
                        region.getContainer().insertBefore(clone, region.currentNode);
                    else
                        region.getContainer().insertAfter(clone, region.getContainer().lastChild);

                    evalSet.add(clone);
                    if (region.firstNode == (Node2)null)
                        region.firstNode = clone;
                    region.lastNode = clone;
                }

                // Reset the per-record field state.
                region.regionList = new RegionState(0);
                region.matchedRegions = new ObjectSet<MailMergeRegion>();
                region.fieldsPending = false;

                // Collect runs
                new LayoutEngine.RunCollector(engine).collect(evalSet);
                
                // Perform layout
                engine.transition(0, 1);
                engine.performLayout();

                // Check results
                if (region.fieldsPending)
                {
                	// If record is not acceptable due to field logic, remove all the record-related nodes.
                    LayoutEngine.Pruner pruner = new LayoutEngine.Pruner();
                    pruner.collect(evalSet);
                    // Walks the top-level runs from engine.root along nextSibling and detaches
                    // each run whose context node is still listed in pruner.remaining, until the
                    // list empties or the siblings run out.
                    for (LayoutRun r = null; pruner.remaining.size() != 0; )
                    {
                        r = (r != (LayoutRun)null) ? r.nextSibling : engine.root;
                        if (r == (LayoutRun)null)
                            break;
                        if (r == (LayoutRun)null)
                            throw new IllegalStateException();
                        
                        int targetNodeIndex = pruner.remaining.indexOf(r.context.getProperties());
                        if (targetNodeIndex != -1)
                        {
                            RunUtils.detach(r);
                            pruner.remaining.remove(targetNodeIndex);
                        }
                    }

                    // Remove the nodes inserted for this record.
                    Node2 removeFrom;
                    Node2 removeUpTo;
                    boolean nothingInserted = false;
                    // Example: with anchor A, insertion point S and copies C1 and C2 between them,
                    // removeFrom is C1 and removeUpTo is C2. If the node after the anchor is S
                    // itself, nothing was inserted and nothing is removed.
                    if (region.removalStart != (Node2)null)
                    {
                        removeFrom = (region.removalAnchor != (Node2)null) ?
                            region.removalAnchor.next : region.removalStart.getParent().firstChild;
                        removeUpTo = region.removalStart.previous;
                        nothingInserted = removeFrom == region.removalStart;
                    }
                    else
                    {
                        removeFrom = (region.removalAnchor != (Node2)null) ?
                            region.removalAnchor.next : region.getContainer().firstChild;
                        removeUpTo = region.getContainer().lastChild;
                    }

                    if (!nothingInserted)
                    {
                        Node2 node2 = removeFrom;
                        while (node2 != (Node2)null)
                        {
                            // The next node is read before remove, since removing detaches the
                            // node from its siblings.
                            Node2 following = (node2 == removeUpTo) ? (Node2)null : node2.next;
                            node2.remove();
                            node2 = following;
                        }
                    }

                    region.mergedCount += 1;
                }
                else if ((region.options.flags & 0x20) == 32 && region.startNode instanceof StoryNode)
                {
                    if (evalSet.size() == 1)
                        evalSet.get(0);
                    ListUtil.add(region.tableRows, (StoryNode) evalSet.get(0));
                }

                // Clean up
                ((RenderHint)engine.renderState.renderer.hint).flush();

                CursorState cursorState = (CursorState) engine.context.get(CursorState.class);
                if (cursorState != (CursorState)null)
                    cursorState.cursor = null;
            }

            // Move around leading and trailing nodes
            if (region.leadingNodes.size() > 0)
            {
                CompositeNode node2 = (CompositeNode) (region.firstNode);
                Node2 previousNode = null;
                for (Node2 n : region.leadingNodes)
                {
                    node2.insertAfter(n, previousNode);
                    previousNode = n;
                }
            }

            if (region.trailingNodes.size() > 0)
            {
                CompositeNode node2 = (CompositeNode) (region.lastNode);
                for (Node2 n : region.trailingNodes)
                    node2.appendChild(n);
            }

            // Clean up
            RunList runList2 = engine.runs;
            if (!runList2.isUnset())
            {
                runList2.items.remove(region);
                if (runList2.items.size() == 0)
                    runList2.items = null;
            }

            StyleList styleList2 = (StyleList) engine.context.styles;
            if (styleList2.hasItems())
            {
                styleList2.items.remove(region);
                if (styleList2.items.size() == 0)
                    styleList2.items = null;
            }

            // The engine is completed once, after every record has been laid out.
            engine.transition(2, 3);
            engine.finish();

            if ((region.options.flags & 0x20) == 32 && region.startNode instanceof StoryNode)
            {
                // Remove table rows none of whose cells has a paragraph with content.
                for (StoryNode tableRow : region.tableRows)
                {
                    boolean isEmpty = true;
                    
                    // A row is kept as soon as any paragraph in any of its cells reports content.
                    // Cells without content get a ChildContent before their paragraphs are walked.
                    GlyphCache iter1 = tableRow.getSpanCache();
                    NodeIterator2 iterator = NodeWalker.walk(iter1, iter1);
                    
                    while (isEmpty && iterator.hasNext())
                	{
	                    Child cell = (Child)iterator.next();
                        if (cell.content == null)
                            cell.content = new ChildContent(cell);
                        NodeIterator2 paragraphs = new NodeIterator2<>(cell.content);
                        while (paragraphs.hasNext())
                        {
                            if (((Paragraph)paragraphs.next()).hasContent())
                            {
                                isEmpty = false;
                                break;
                            }
                        }
                	}
                    
                    if (isEmpty)
                        tableRow.remove();
                }
            }

            // Only when a pattern was detached: the placeholder paragraph is removed, and then its
            // container is passed to NodeRemover.
            if (!firstRun)
            {
                if (region.wrapsSingleNode)
                {
                    CompositeNode container = region.getContainer();
                    region.currentNode.remove();
                    NodeRemover.remove(container);
                }
            }

            // Per-merge lookup state is dropped so that nothing from the last record remains for
            // later resolution.
            region.options.bevel.pending = null;
            region.lookupCache = null;
            region.lookupScope = null;
        }
    }

    /**
     * Determines the first and last node to repeat from the start and end markers.
     */
    public final void setRegionBounds(FieldBase startMarker, FieldBase endMarker)
    {
        // With an empty marker the existing bounds are kept unchanged.
        if (startMarker.isEmpty() || endMarker.isEmpty())
            return;
        if (startMarker.getProperties().getParent().getNodeType() != 8 ||
            endMarker.getProperties().getParent().getNodeType() != 8)
            throw new IllegalStateException("Mail merge region start and end should be inside paragraphs.");

        Paragraph startPr = (Paragraph)startMarker.getStyleSettings().getParent();
        Paragraph endPr = (Paragraph)endMarker.getProperties().getParent();
        CompositeNode sp = startPr.getParent();
        CompositeNode ep = endPr.getParent();

        // Both marker paragraphs share a parent, so the range is a run of sibling paragraphs.
        if (sp == ep)
        {
            // A marker paragraph without other visible content is left out of the repeated part.
            boolean startHasContent = hasVisibleContent(startMarker.getStyleSettings());
            boolean endHasContent = hasVisibleContent(endMarker.getProperties());
            // Two adjacent marker paragraphs with nothing else in them are both kept. Dropping
            // both would set startNode to endPr and endNode to startPr, which is a reversed range.
            if (!startHasContent && !endHasContent && startMarker.getStyleSettings().getParent().next
                == endMarker.getProperties().getParent())
            {
                startHasContent = true;
                endHasContent = true;
            }

            // This calculates the start and end depending whether to keep whole paragraphs or 
            // empty paragraphs.
            startNode = (options.isNested() || !options.keepWhole) && !startHasContent ? startPr.next : startPr;

            endNode = (options.isNested() || !options.keepWhole) && !endHasContent ? endPr.previous : endPr;
            startSplit = null;
            endSplit = null;
            // Without keepWhole, a marker paragraph that stays in the range is split: startSplit
            // is the node just before the start marker and endSplit the node just after the end
            // marker.
            if (!options.keepWhole)
            {
                // If a marker paragraph itself is repeated, remember where to split it.
                if (startPr == startNode)
                    startSplit = startMarker.getProperties().previous;
                if (endPr == endNode)
                    endSplit = endMarker.getStyleSettings().next;
                // When both markers are in one paragraph, the range becomes the inline nodes
                // between the markers and no split is needed.
                if (startPr == endPr)
                {
                    // For a single paragraph with both markers, keep the text between markers.
                    startNode = startMarker.getStyleSettings().next;
                    endNode = endMarker.getProperties().previous;
                    startSplit = null;
                    endSplit = null;
                }
            }
        }
        else if (startPr.getParent().getNodeType() == 7 &&
            endPr.getParent().getNodeType() == 7 &&
            startPr.getParent().getParent() == endPr.getParent().getParent())
        {
            // Markers in cells of the same table row repeat the whole row.
            startNode = startPr.getParent().getParent();
            endNode = startNode;
        }
        else
        {
            throw new IllegalStateException(SimilarityMatcher.format(
                "Mail merge region '{0}' is badly formed. TableStart and TableEnd should be in the same section, same table row or same table cell.", this.name));
        }
    }

    /**
     * Removes a region marker field and, where allowed, its paragraph once it has no content.
     */
    public final void cleanupNode(FieldBase field, Node2 node, boolean keepParagraph)
    {
        // A node whose grandparent is null is detached, and nothing is done.
        if (node.getParent().getParent() == (CompositeNode)null)
            return;
        Paragraph paragraph = null;
        // A paragraph is tracked for removal only in a nested region, or when keepParagraph is
        // false and keepWhole is off; mergeRegions passes true, so there only nested regions
        // qualify.
        if (options.isNested() || !keepParagraph && !options.keepWhole)
        {
            CompositeNode container = node.getParent();
            if (Paragraph.class.isInstance(container))
                paragraph = (Paragraph)container;
        }
        NodeUtils.removeField(field);
        if (paragraph != (Paragraph)null && !paragraph.hasContent())
        {
            boolean remove;
            // An empty paragraph is kept when it is the parent's firstNode and visible leading
            // nodes will go into it, or when it is the parent's lastNode and visible trailing
            // nodes will go into it.
            if (options.keepWhole || parent == (MailMergeRegion)null)
                remove = true;
            else
                remove = (parent.firstNode != paragraph || !containsVisibleNode(parent.leadingNodes))
                    && (parent.lastNode != paragraph || !containsVisibleNode(parent.trailingNodes));
            if (remove)
                paragraph.remove();
        }
    }

    /**
     * Creates an image element standing for the given merge field.
     */
    public final FieldBase createFieldNode(FieldBase field)
    {
        regionList.hasPending();

        // Locked fields, fields that are not a FieldSource and invalid sources give null, and the
        // caller keeps the original field.
        if (field.isLocked())
            return null;

        Regex pattern = ImageElement.IMAGE_PATTERN;

        FieldSource tf = (FieldSource) (FieldSource.class.isInstance(field) ? field : null);

        if (tf == (FieldSource)null || !tf.isValid())
            return null;

        ImageElement image = new ImageElement(true);
        {
            FieldBegin childField = tf.getBegin();
            FieldStart childField2 = tf.getStart();
            FlagNode sepField = tf.getFlags();

            // The element is built from the source's begin, start and flags parts, and its tree is
            // refreshed before the name and type code are read from it.
            image.fieldData = new FieldContext(childField, childField2, sepField);
            image.refreshTree();
            image.fieldName = tf.getFieldName();
            int type = FieldTypes.getCode(image.getOrBuildFieldTree().typeName);
            if (type == 6302)
                image.imageKind = 2;
        }

        // References are resolved against the current record right away; an unresolved reference
        // gives null so the original field stays. This call also updates the shared lookup fields.
        if (tf.isReference())
        {
            resolveReference(image);
            if (!lookupResolved)
                return null;
        }

        return image;
    }

    public String name;

    /**
     * Document-wide settings shared by every region of the document: flag bits 0x10 and 0x20,
     * keepWhole, isNested, the bevel and the frame options.
     */
    public MergeSettings options;

    /**
     * Passed to copyWith for each copy; it chains the parent's change listener with the frame
     * options.
     */
    public Options nodeFilter;

    public Options nodeChangeListener;

    public Node2 firstNode;

    public Node2 lastNode;

    /**
     * Detached pattern nodes in document order, copied once per record.
     */
    public ArrayList<Node2> insertedNodes = new ArrayList<>();

    /**
     * First copy of each kept record in a row region, checked for emptiness after the merge.
     */
    public ArrayList<StoryNode> tableRows = new ArrayList<>();

    public ArrayList<Node2> trailingNodes = new ArrayList<>();

    public ArrayList<Node2> leadingNodes = new ArrayList<>();

    /**
     * Parent of startNode when the pattern was detached; getContainer falls back to it when there
     * is no insertion point.
     */
    public CompositeNode containerNode;

    public Node2 startNode;

    public Node2 endNode;

    /**
     * Last leading child of the start paragraph that is moved out of the pattern; endSplit is the
     * first trailing child of the end paragraph.
     */
    public Node2 startSplit;

    public Node2 endSplit;

    public boolean wrapsSingleNode;

    public FieldBase startMarker;

    public FieldBase endMarker;

    public NameScope scope;

    /**
     * Enclosing scopes, innermost first, that "Parent" steps in resolveReference index into.
     */
    public NameScope[] scopePath;

    /**
     * Zero-based index of the current record; it is -1 before the first record.
     */
    public int repeatCount;

    /**
     * Number of records whose copies were removed because fieldsPending was set.
     */
    public int mergedCount;

    /**
     * Insertion point for copies; null means copies are appended to the container.
     */
    public Node2 currentNode;

    /**
     * Set when a record step finds no more records; createItem and buildSpec then return null.
     */
    public boolean failed;

    /**
     * Marker nesting stack and completed regions found by visitField; replaced for every record.
     */
    public RegionState regionList;

    public ObjectSet<MailMergeRegion> matchedRegions;

    public Node2 removalStart;

    public Node2 removalAnchor;

    /**
     * Dotted-prefix results for the current record; cleared on every record step.
     */
    public KeyedList<LookupResult> lookupCache;

    public NameScope lookupScope;

    public boolean lookupResolved;

    public String lookupName;

    /**
     * Only active regions react in onVisit and mergeRegions; mergeRegions sets it for each region
     * it merges.
     */
    public boolean active;

    public MailMergeRegion parent;

    /**
     * Set by buildSpec when a code 43 condition rejects the current record's copy.
     */
    public boolean fieldsPending;

    /**
     * Notified once for each record step when it is non-null.
     */
    public FontRun progressListener;
}
