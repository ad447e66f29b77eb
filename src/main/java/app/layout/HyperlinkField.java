/*
 * Produces the displayed result of a hyperlink field from its parsed arguments and switches. It
 * also supplies callbacks that adjust the runs of an existing result. createIterator keeps visible
 * content that is not an error message. Otherwise it builds display text from the address and the
 * anchor switch, or an error result when both are empty. The accessors read the first argument and
 * the \o, \l and \t switches from the field tree.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.Objects;

public class HyperlinkField extends FieldBase implements ResultUpdaterSource, NameIndexLookup {
	@Override
	public final FieldEditor createIterator() {
		// Existing visible content is kept unless it starts with "Error!", so an earlier error
		// result is always rebuilt.
		if (this.hasVisibleContent()) {
			if (!SimilarityMatcher.startsWith(this.getFieldValue(), "Error!", 5)) {
				return new PassiveTextEditor(this);
			}
		}

		String address = this.getAddress();
		String anchor = this.getAnchor();
		String displayText = null;
		// Both present gives "address - anchor", only an anchor gives the anchor, only an address
		// gives the address, and neither leaves null, which leads to the error result.
		if (NameFilter.isNonEmpty(address) && NameFilter.isNonEmpty(anchor)) {
			displayText = SimilarityMatcher.format("{0} - {1}", address, anchor);
		} else if (!NameFilter.isNonEmpty(address)) {
			displayText = NameFilter.isNonEmpty(anchor) ? anchor : null;
		} else {
			displayText = address;
		}

		if (displayText != null) {
			return new FieldRenderer(this, displayText, true);
		}
		return new ErrorResult(this, "Error! Hyperlink reference not valid.");
	}

	public String getRawAddress() {
		return getOrBuildFieldTree().getArgument(0);
	}

	public String getTooltip() {
		return getOrBuildFieldTree().getSwitchValue("\\o", false);
	}

	public String getAnchor() {
		return getOrBuildFieldTree().getSwitchValue("\\l", false);
	}

	public String getTarget() {
		return getOrBuildFieldTree().getSwitchValue("\\t", false);
	}

	// Strips a leading "url:" prefix from the address.
	public final String getAddress() {
		String addr = getRawAddress();
		if (!SimilarityMatcher.isEmpty(addr) && SimilarityMatcher.startsWith(addr, "url:", 5)) {
			addr = SimilarityMatcher.remove(addr, 0, 4);
		}
		return addr;
	}

	@Override
	public boolean isUpdateNeeded() {
		// A field with no result tree always needs updating, whatever the base class says.
		return this.resultTree == null || super.isUpdateNeeded();
	}

	public static final TableTagSet SWITCH_CODES = new TableTagSet("\\m", "\\n", "\\h", "\\l", "\\o", "\\t", "\\s");

	@Override
	@Deprecated
	public int lookupIndex(String name) {
		// The first three switch codes map to 1, the other four map to 2, and an unknown name maps
		// to 0.
		int index = SWITCH_CODES.indexOf(name);
		switch (index) {
			case 0:
			case 1:
			case 2:
				return 1;
			case 3:
			case 4:
			case 5:
			case 6:
				return 2;
			default:
				return 0;
		}
	}

	@Override
	@Deprecated
	public Callback createResultUpdater() {
		// When a result tree exists, the returned updater clears run formatting instead of copying
		// it.
		if (this.resultTree != null) {
			return HyperlinkResetUpdater.INSTANCE;
		}

		ElementScope rangeNode = this.getRangeSpan(1);
		Objects.requireNonNull(rangeNode);
		NodeIterator nodeIter = new NodeIterator(rangeNode);
		Emitter newChild = null;

		// Walks the whole range, so the emitter kept is the one from the last RunNode found. If
		// there are no runs it stays null and the updater does nothing.
		while (nodeIter.hasNext()) {
			Object current = nodeIter.getCursorNode();
			RunNode cr = current instanceof RunNode ? (RunNode) current : null;
			if (cr != null) {
				newChild = cr.emitter;
			}
		}

		return new HyperlinkResultUpdater(newChild);
	}

	public static final class HyperlinkResultUpdater implements Callback {
		public Emitter value;

		@Override
		public final void accept(Change root) {
			if (this.value == null) {
				return;
			}

			Objects.requireNonNull(root);
			NodeIterator iter = new NodeIterator(root);
			while (iter.hasNext()) {
				Node2 node = iter.getCursorNode();
				RunNode cr = node instanceof RunNode ? (RunNode) node : null;
				if (cr != null) {
					// Each run gets its own deep clone, so the runs never share one emitter
					// object.
					cr.emitter = (Emitter) this.value.deepClone();
				}
			}
		}

		public HyperlinkResultUpdater(Emitter value) {
			this.value = value;
		}
	}

	public static final class HyperlinkResetUpdater implements Callback {
		@Override
		public final void accept(Change root) {
			Objects.requireNonNull(root);
			NodeIterator iter = new NodeIterator(root);
			while (iter.hasNext()) {
				Node2 node = iter.getCursorNode();
				RunNode cr = node instanceof RunNode ? (RunNode) node : null;
				if (cr != null) {
					cr.getProperties().clear();
					cr.getProperties().removeAttr(85);
				}
			}
		}

		/**
		 * Stateless, so one shared instance serves every call.
		 */
		public static HyperlinkResetUpdater INSTANCE = new HyperlinkResetUpdater();
	}
}
