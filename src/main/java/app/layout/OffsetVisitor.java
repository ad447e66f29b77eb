/*
 * Collects path items from a PathSource into draw items placed by transforms and offsets, then
 * passes each one to an Adapter. The traversal must call initialize first. For each item it then
 * calls startItems, then one or more rounds of startGroup, emitPoint and endGroup, and then
 * addItem. resolveAll comes last. emitPoint fills currentGroup with points that are shifted by
 * baseTransform and the offsets. endGroup turns that list into a GeometryPath in groups. addItem
 * moves the collected paths into a DrawItem and extends the shared bounds. resolveAll hands each
 * run to the resolver with the combined transform and those bounds, and stores the results in
 * elements.
 */
package app.layout;

import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.Item;
import app.text.ListUtil;
import app.common.PathGroup;
import app.common.PathItem;
import app.common.PathSource;
import app.common.PathVisitor;
import app.text.RecordList;
import app.text.Response;
import app.common.Transform;
import app.text.UnitConverter;
import app.font.DataLabel;

import java.util.ArrayList;

public final class OffsetVisitor extends PathVisitor {
	/**
	 * Applied on its own to every emitted point and also folded into the combined transform.
	 */
	public Transform baseTransform;
	public Transform extraTransform;
	/**
	 * Combined transform built in initialize from extraTransform (when present) and baseTransform;
	 * only the resolver sees it.
	 */
	public Transform transform;
	public float offsetY;
	public int index;
	public ArrayList<Item> elements;
	public float offsetX;
	public RecordList currentGroup;
	public PathItem[] items;
	public Adapter resolver;
	public BoundsCalculator mapper;
	public DrawItem[] runs;
	/**
	 * Starts as Bounds.EMPTY, then holds the union of the measured items whose attributes need a
	 * recompute; EMPTY acts as "nothing measured yet".
	 */
	public Bounds bounds;
	public ArrayList<GeometryPath> groups;

	public OffsetVisitor(Transform baseTransform, Transform transform, float offsetX, float offsetY, Adapter resolver) {
		super(0);
		this.bounds = Bounds.EMPTY;
		this.baseTransform = baseTransform;
		this.extraTransform = transform;
		this.resolver = resolver;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.mapper = new BoundsCalculator(false, false);
	}

	@Override
	public final void initialize(PathSource result) {
		// Both arrays are sized by the source's item count, so addItem may run at most that many
		// times before resolveAll.
		runs = new DrawItem[result.itemCount()];
		transform = new Transform();
		items = new PathItem[result.itemCount()];
		bounds = new Bounds();
		// extraTransform is optional; when null the combined transform is just the identity
		// multiplied by baseTransform.
		if (extraTransform != null)
			transform.multiply(extraTransform);
		transform.multiply(baseTransform);
		index = 0;
	}

	@Override
	public final void startGroup(PathGroup group) {
		currentGroup = new RecordList();
	}

	@Override
	public final void startItems(PathItem element) {
		groups = new ArrayList<>();
	}

	@Override
	public final void emitPoint(Response t) {
		// Points get baseTransform plus the fixed offsets here; example: a point mapped to (10,
		// 20) with offsets (5, -2) is packed as (15, 18).
		Response originalPoint = baseTransform.apply(t);
		currentGroup.add(UnitConverter.pack((float) originalPoint.x + offsetX, (float) originalPoint.y + offsetY));
	}

	@Override
	public final void addItem(PathItem item) {
		DrawItem d = new DrawItem();
		ListUtil.addAllFrom(d.geometry.paths, groups);
		runs[index] = d;
		items[index] = item;
		// Only items whose attributes need a recompute add to the bounds; the first one replaces
		// EMPTY, and later ones are unioned in.
		if (DataLabel.needsRecompute(item.attributes)) {
			Bounds t = mapper.measure(d);
			if (!Bounds.equal(bounds, Bounds.EMPTY))
				bounds = Bounds.union(bounds, t);
			else
				bounds = t;
		}
		index++;
	}

	@Override
	public final void endGroup(PathGroup group) {
		// currentGroup is cleared after use, so a point emitted outside startGroup/endGroup has no
		// list to go into.
		ListUtil.addAndGetIndex(groups, GeometryPath.fromRecords(currentGroup, false, group.type));
		currentGroup = null;
	}

	@Override
	public final void resolveAll() {
		for (int i = 0; i < runs.length; i++) {
			// Every run is resolved with the same combined transform and final bounds, so this
			// must follow the last addItem.
			runs[i] = resolver.resolve(runs[i], items[i], transform, bounds);
		}
		elements = new ArrayList<>(runs.length);
		ListUtil.addAllArray(elements, runs);
		runs = null;
	}

}
